/*
 * Name and value string pair with an enabled flag; it has setters only, so values are read through
 * the public fields.
 */
package app.model;

public class Setting {
    public String name;
    public String value;
    public boolean enabled;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String s) {
        this.value = s;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }
}
