package app.addon;

/**
 * Accessors of RatedItem that its generated Realm proxy would override.
 */
public interface ItemRowAdapter {
    String getLabel();
    void setRatingValue(float ratingValue);
    void setLabel(String label);
    String getName();
    void setName(String name);
    float getRating();
}
