package app.model;

import io.realm.RealmObject;

/**
 * Realm model of the text shown for a star rating (Realm class RatingText).
 */
public class StarRating extends RealmObject {
    public String id;
    public String text;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
