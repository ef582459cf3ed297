/*
 * Serializable key/value pair of strings, read and written directly with no checks; either side
 * may be null.
 */
package app.model;

import java.io.Serializable;

public class LookupEntry implements Serializable {

    public String key;
    public String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
