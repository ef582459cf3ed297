package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model of an upsell suggestion of a branch menu, with the categories it applies to.
 */
public class UpsellMenu extends RealmObject {
    public String categoryId;
    public String menuItemId;
    public String menuId;
    public String itemName;
    public boolean isUpsellApplicable;
    public boolean isCategoryApplicable;
    public RealmList<AppliedCategory> appliedCategories;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String value) {
        this.categoryId = value;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(String value) {
        this.menuItemId = value;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String value) {
        this.menuId = value;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public boolean isUpsellApplicable() {
        return isUpsellApplicable;
    }

    public void setUpsellApplicable(boolean value) {
        this.isUpsellApplicable = value;
    }

    public boolean isCategoryApplicable() {
        return isCategoryApplicable;
    }

    public void setCategoryApplicable(boolean value) {
        this.isCategoryApplicable = value;
    }

    public RealmList<AppliedCategory> getAppliedCategories() {
        return appliedCategories;
    }
}
