package app.model;

import app.addon.RatingAccessor;
import io.realm.RealmObject;

/**
 * Realm model of an ordered item to rate, with its token (Realm class Rating); fields carry the Realm field names.
 */
public class RatedItem2 extends RealmObject implements RatingAccessor {
    public String name;
    public String id;
    public String categoryId;
    public String branchId;
    public String branchName;
    public String counterName;
    public String otp;
    public String tokenNumber;
    public String menuId;
    public float rating;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String value) {
        this.categoryId = value;
    }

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

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String value) {
        this.counterName = value;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String value) {
        this.otp = value;
    }

    public String getTokenNumber() {
        return tokenNumber;
    }

    public void setTokenNumber(String value) {
        this.tokenNumber = value;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String value) {
        this.menuId = value;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float value) {
        this.rating = value;
    }
}
