package app.model;

import app.addon.ParentBranchAccessors;
import io.realm.RealmObject;

/**
 * Realm model of the branch that a food court or cinema branch belongs to (Realm class ParentBranch).
 */
public class ParentBranch extends RealmObject implements ParentBranchAccessors {
    public String branchId;
    public String restaurantId;
    public String paymentType;
    public boolean isFoodCourt;
    public boolean isCinema;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String value) {
        this.restaurantId = value;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String value) {
        this.paymentType = value;
    }

    public boolean isFoodCourt() {
        return isFoodCourt;
    }

    public void setFoodCourt(boolean value) {
        this.isFoodCourt = value;
    }

    public boolean isCinema() {
        return isCinema;
    }

    public void setCinema(boolean value) {
        this.isCinema = value;
    }
}
