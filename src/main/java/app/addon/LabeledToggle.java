/*
 * Declares a text label paired with an enabled flag, each with a getter and setter.
 */
package app.addon;

public interface LabeledToggle {

    void setLabel(String label);

    String getLabel();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
