/*
 * Realm-backed row with a name, label and float rating; setRating and the display getters forward
 * to the ItemRowAdapter methods, and only those overrides touch the fields.
 */
package app.model;

import app.addon.ItemRowAdapter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RatedItem extends RealmObject implements ItemRowAdapter {
    public String name;
    public String label;
    public float rating;

    /**
     * Routes through setRatingValue so an overriding subclass handles the write; the rating is
     * stored as given, with no range check.
     */
    public void setRating(float rating) {
        setRatingValue(rating);
    }

    public RatedItem() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls getName rather than reading the field, so an override supplies the value.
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
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public float getRating() {
        return rating;
    }
}
