/*
 * Lists the accessors for a venue-style record: contact details, location, descriptive text,
 * images and boolean flags. Getters and setters are not always paired, so implementers provide
 * exactly the halves declared.
 */
package app.addon;

public interface SecondaryRecordFields {
    void setUuid(String val);
    void setCode(String val);
    void setDistanceUnit(String val);
    String getDistanceText();
    void setDistanceText(String val);
    String getPhone();
    String getEmail();
    String getAddress();
    /**
     * The boolean flags here use the getIs prefix, unlike the is prefix in SaveMenuFields.
     */
    boolean getIsBeaconDetectionApplicable();
    String getPostcode();
    String getUuid();
    void setTitle(String val);
    String getFax();
    void setFax(String val);
    String getWebsite();

    void setImage(String image);

    void setBanner(String val);
    void setIsOfferApplicable(boolean val);

    void setIsFoodCourt(boolean isFoodCourt);

    String getOpeningHours();
    String getCountry();

    void setCountry(String val);
    void setIsCinema(boolean val);
    void setRestaurantId(String val);
    boolean isClosed();

    void setIsBeaconDetectionApplicable(boolean val);

    boolean getIsFoodCourt();

    /**
     * Coordinates come back as text, so a caller must parse them before doing any distance
     * arithmetic.
     */
    String getLatitude();
    void setTimeZone(String val);
    void setCity(String val);
    String getRestaurantId();
    void setRegion(String val);
    void setSubtitle(String val);
    void setMenuUrl(String val);
    String getLongitude();
    void setZone(String val);
    String getNotes();
    void setAddress(String val);
    boolean getIsCinema();
    void setDescription(String val);
    String getDescription();
    String getLogo();
    String getCashAndCarryText();
    String getPromptImage();

    String getHtmlContent();

    void setLogo(String val);
}
