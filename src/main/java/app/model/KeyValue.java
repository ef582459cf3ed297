package app.model;

import io.realm.RealmObject;

/**
 * Realm-stored code and value pair; neither is checked, so duplicates and nulls are allowed.
 */
public class KeyValue extends RealmObject {

    public String code;
    public String value;

    public void setCode(String code) {this.code = code;}

    public void setValue(String value) {this.value = value;}

    public String getCode() {return code;}

    public String getValue() {return value;}

}
