package app.model;

import io.realm.RealmList;
import app.addon.BranchRealmInterface;
import io.realm.RealmObject;

/**
 * Realm model of a branch with its menus (Realm class Branch); fields carry the Realm field names.
 */
public class Branch2 extends RealmObject implements BranchRealmInterface {
    public String branchId;
    public String restaurantId;
    public String paymentType;
    public int saveOrderCount;
    public int pastOrderCount;
    public String name;
    public String branchImage;
    public boolean isOpen;
    public boolean isNonVeg;
    public RealmList<Category> menus;

    public String getBranchId() {
        return branchId;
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

    public int getSaveOrderCount() {
        return saveOrderCount;
    }

    public int getPastOrderCount() {
        return pastOrderCount;
    }

    public String getName() {
        return name;
    }

    public String getBranchImage() {
        return branchImage;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isNonVeg() {
        return isNonVeg;
    }

    public RealmList<Category> getMenus() {
        return menus;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }

    public void setPaymentType(String value) {
        this.paymentType = value;
    }

    public void setSaveOrderCount(int value) {
        this.saveOrderCount = value;
    }

    public void setPastOrderCount(int value) {
        this.pastOrderCount = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setBranchImage(String value) {
        this.branchImage = value;
    }

    public void setOpen(boolean value) {
        this.isOpen = value;
    }

    public void setNonVeg(boolean value) {
        this.isNonVeg = value;
    }
}
