package app.model;

import io.realm.RealmObject;

/**
 * Realm model of a walkthrough page address for phones or tablets (Realm class WalkThrough).
 */
public class NameRecord extends RealmObject {
    public String url;
    public boolean isTablet;

    public String getImage() {
        return url;
    }

    public void setImage(String value) {
        this.url = value;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean value) {
        this.isTablet = value;
    }
}
