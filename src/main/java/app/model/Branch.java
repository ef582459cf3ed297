package app.model;

import app.addon.RestaurantFields;
import io.realm.RealmObject;

/**
 * Realm model of a restaurant branch in the city list (Realm class Restaurant); fields carry the Realm field names.
 */
public class Branch extends RealmObject implements RestaurantFields {
    public String branchId;
    public String branchName;
    public String restaurantId;
    public String restaurantName;
    public String street1;
    public String street2;
    public String landmark;
    public String cityName;
    public String branchContactNumbers;
    public String cuisine;
    public String cuisineId;
    public String foodType;
    public String jainAvailable;
    public String barAvailable;
    public String vegAvailable;
    public String nonVegAvailable;
    public String sheeshaAvailable;
    public String uuid;
    public boolean isSectionHeader;
    public String address;
    public boolean isFoodCourt;
    public boolean isCinema;
    public boolean isBeaconDetectionApplicable;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String value) {
        this.branchName = value;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String value) {
        this.restaurantId = value;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String value) {
        this.restaurantName = value;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String value) {
        this.street1 = value;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String value) {
        this.street2 = value;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String value) {
        this.landmark = value;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String value) {
        this.cityName = value;
    }

    public String getBranchContactNumbers() {
        return branchContactNumbers;
    }

    public void setBranchContactNumbers(String value) {
        this.branchContactNumbers = value;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String value) {
        this.cuisine = value;
    }

    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String value) {
        this.cuisineId = value;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String value) {
        this.foodType = value;
    }

    public String getJainAvailable() {
        return jainAvailable;
    }

    public void setJainAvailable(String value) {
        this.jainAvailable = value;
    }

    public String getBarAvailable() {
        return barAvailable;
    }

    public void setBarAvailable(String value) {
        this.barAvailable = value;
    }

    public String getVegAvailable() {
        return vegAvailable;
    }

    public void setVegAvailable(String value) {
        this.vegAvailable = value;
    }

    public String getNonVegAvailable() {
        return nonVegAvailable;
    }

    public void setNonVegAvailable(String value) {
        this.nonVegAvailable = value;
    }

    public String getSheeshaAvailable() {
        return sheeshaAvailable;
    }

    public void setSheeshaAvailable(String value) {
        this.sheeshaAvailable = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setIsSectionHeader(boolean value) {
        this.isSectionHeader = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public boolean isFoodCourt() {
        return isFoodCourt;
    }

    public void setIsFoodCourt(boolean value) {
        this.isFoodCourt = value;
    }

    public boolean isCinema() {
        return isCinema;
    }

    public void setIsCinema(boolean value) {
        this.isCinema = value;
    }

    public boolean isBeaconDetectionApplicable() {
        return isBeaconDetectionApplicable;
    }

    public void setIsBeaconDetectionApplicable(boolean value) {
        this.isBeaconDetectionApplicable = value;
    }
}
