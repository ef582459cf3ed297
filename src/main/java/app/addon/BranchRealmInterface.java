/*
 * Declares getter and setter pairs for a stored branch record: text ids, name, image, payment
 * type, two order counters and open and non-veg flags. It also declares a getter-only list of menu
 * categories, which BranchRealmProxy implements against a Realm row.
 */
package app.addon;

import app.model.Category;
import io.realm.RealmList;

public interface BranchRealmInterface {
    String getBranchId();
    void setBranchId(String branchId);
    String getRestaurantId();
    void setRestaurantId(String restaurantId);
    String getPaymentType();
    void setPaymentType(String paymentType);
    int getSaveOrderCount();
    void setSaveOrderCount(int saveOrderCount);
    int getPastOrderCount();
    void setPastOrderCount(int pastOrderCount);
    String getName();
    void setName(String name);
    String getBranchImage();
    void setBranchImage(String branchImage);
    boolean isOpen();
    void setOpen(boolean isOpen);
    boolean isNonVeg();
    void setNonVeg(boolean isNonVeg);
    RealmList<Category> getMenus();
}
