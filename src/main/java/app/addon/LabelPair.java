/*
 * Declares read and write access to two string labels, first and second.
 */
package app.addon;

public interface LabelPair {
    String getFirstLabel();

    void setFirstLabel(String str);

    String getSecondLabel();

    void setSecondLabel(String str);
}
