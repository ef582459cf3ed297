package app.addon;

/**
 * Accessors of ScoredItem that its generated Realm proxy would override.
 */
public interface ScoredProxy {
    String getLabel();
    void setRatingValue(float ratingValue);
    void setLabelValue(String labelValue);
    String getName();
    void setNameValue(String nameValue);
    float getRating();
}
