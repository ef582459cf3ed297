package app.addon;

/**
 * Accessors of the BranchDetail Realm class that BranchDetailRealmProxy implements.
 */
public interface BranchDetailInterface {
    String getId();
    void setId(String value);
    String getUuid();
    void setUuid(String value);
    String getDistance();
    void setDistance(String value);
    String getName();
    void setName(String value);
    String getLogo();
    void setLogo(String value);
    String getPromptImage();
    void setPromptImage(String value);
    String getIsOfferApplicable();
    void setIsOfferApplicable(String value);
    String getHtmlContent();
    void setHtmlContent(String value);
    String getIsPrepaymentApplicable();
    void setIsPrepaymentApplicable(String value);
    String getIsPrepaymentTable();
    void setIsPrepaymentTable(String value);
    String getIsPrepaymentToken();
    void setIsPrepaymentToken(String value);
    String getSaveOrderCount();
    void setSaveOrderCount(String value);
    String getPastOrderCount();
    void setPastOrderCount(String value);
    String getAddress();
    void setAddress(String value);
    String getShortAddress();
    void setShortAddress(String value);
    String getVideoUrl();
    void setVideoUrl(String value);
    String getIsMediaType();
    void setIsMediaType(String value);
    String getDescription();
    void setDescription(String value);
    String getIsDisplayDescription();
    void setIsDisplayDescription(String value);
    String getVideoThumbsUrl();
    void setVideoThumbsUrl(String value);
    boolean getIsFoodCourt();
    void setIsFoodCourt(boolean value);
    boolean getIsCinema();
    void setIsCinema(boolean value);
    boolean getIsCashAndCarryApplicable();
    void setIsCashAndCarryApplicable(boolean value);
    String getEatOutText();
    void setEatOutText(String value);
    String getCashAndCarryText();
    void setCashAndCarryText(String value);
    String getOnTableText();
    void setOnTableText(String value);
    boolean getIsBeaconDetectionApplicable();
    void setIsBeaconDetectionApplicable(boolean value);
    boolean getIsCounterBranchApplicable();
    void setIsCounterBranchApplicable(boolean value);
    String getRestaurantId();
    void setRestaurantId(String value);
}
