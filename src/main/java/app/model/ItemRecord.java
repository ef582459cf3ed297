package app.model;

import app.addon.ElementBase;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * Realm model of a menu category (Realm class Category) with its items; fields carry the Realm
 * field names. A category is hidden while it is not active.
 */
public class ItemRecord extends RealmObject implements ElementBase<Post> {
    public String categoryId;
    public String categoryName;
    public String menuId;
    public String branchId;
    public String parentId;
    public boolean isRecommended;
    public boolean expanded;
    public boolean active;
    public RealmList<Post> items;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String value) {
        this.categoryId = value;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String value) {
        this.categoryName = value;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String value) {
        this.menuId = value;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean value) {
        this.isRecommended = value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean value) {
        this.expanded = value;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public boolean isHidden() {
        return !active;
    }

    public RealmList<Post> getItems() {
        return items;
    }

    @Override
    public List<Post> getChildList() {
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }
}
