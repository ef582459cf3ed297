package app.model;

import app.addon.LabelPair;
import io.realm.RealmObject;

/**
 * Realm-stored code and value pair; neither is checked, so duplicates and nulls are allowed.
 */
public class KeyValue extends RealmObject implements LabelPair {

    public String code;
    public String value;

    public void setCode(String code) {this.code = code;}

    public void setValue(String value) {this.value = value;}

    public String getCode() {return code;}

    public String getValue() {return value;}

    // Realm field names of the Cuisine class (LabelPair): name is held in value and id in code.
    public String getFirstLabel() {
        return value;
    }

    public void setFirstLabel(String value) {
        this.value = value;
    }
    public String getSecondLabel() {
        return code;
    }

    public void setSecondLabel(String value) {
        this.code = value;
    }
}
