package app.addon;

import io.realm.RealmList;

/**
 * Accessors of the Restaurant Realm class that RestaurantRealmProxy implements.
 */
public interface RestaurantFields {
    String getBranchId();
    void setBranchId(String value);
    String getBranchName();
    void setBranchName(String value);
    String getRestaurantId();
    void setRestaurantId(String value);
    String getRestaurantName();
    void setRestaurantName(String value);
    String getStreet1();
    void setStreet1(String value);
    String getStreet2();
    void setStreet2(String value);
    String getLandmark();
    void setLandmark(String value);
    String getCityName();
    void setCityName(String value);
    String getBranchContactNumbers();
    void setBranchContactNumbers(String value);
    String getCuisine();
    void setCuisine(String value);
    String getCuisineId();
    void setCuisineId(String value);
    String getFoodType();
    void setFoodType(String value);
    String getJainAvailable();
    void setJainAvailable(String value);
    String getBarAvailable();
    void setBarAvailable(String value);
    String getVegAvailable();
    void setVegAvailable(String value);
    String getNonVegAvailable();
    void setNonVegAvailable(String value);
    String getSheeshaAvailable();
    void setSheeshaAvailable(String value);
    String getUuid();
    void setUuid(String value);
    boolean isSectionHeader();
    void setIsSectionHeader(boolean value);
    String getAddress();
    void setAddress(String value);
    boolean isFoodCourt();
    void setIsFoodCourt(boolean value);
    boolean isCinema();
    void setIsCinema(boolean value);
    boolean isBeaconDetectionApplicable();
    void setIsBeaconDetectionApplicable(boolean value);
}
