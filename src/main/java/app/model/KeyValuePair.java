/*
 * Mutable key and value string pair; key has a setter but no getter, so it is read through the
 * public field.
 */
package app.model;

public class KeyValuePair {

    public String key;
    public String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
