/*
 * Realm-backed row with a name, label and float rating; setRating, setName and setLabel forward to
 * the ScoredProxy ...Value methods and the display getters forward to getName, getLabel and
 * getRating, so only the interface overrides touch the fields.
 */
package app.model;

import app.addon.ScoredProxy;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ScoredItem extends RealmObject implements ScoredProxy {
    public String name;
    public String label;
    public float rating;

    /**
     * Stored as given; no range check or rounding is applied to the float.
     */
    public void setRating(float rating) {
        setRatingValue(rating);
    }

    public void setName(String text) {
        setNameValue(text);
    }

    public void setLabel(String label) {
        setLabelValue(label);
    }

    public ScoredItem() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls getName rather than reading name, so a subclass override supplies the value;
     * getDisplayLabel and getDisplayRating do the same.
     */
    public String getDisplayName() {
        return getName();
    }

    public String getDisplayLabel() {
        return getLabel();
    }

    public float getDisplayRating() {
        return getRating();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setRatingValue(float ratingValue) {
        this.rating = ratingValue;
    }

    @Override
    public void setLabelValue(String labelValue) {
        this.label = labelValue;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setNameValue(String nameValue) {
        this.name = nameValue;
    }

    @Override
    public float getRating() {
        return rating;
    }
}
