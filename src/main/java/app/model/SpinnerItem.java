package app.model;


/**
 * A label and the value it stands for.
 */
public class SpinnerItem {
    public String label;
    public String value;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
