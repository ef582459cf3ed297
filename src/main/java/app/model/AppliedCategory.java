package app.model;

import app.addon.AppliedCategoryAccessor;
import io.realm.RealmObject;

/**
 * Realm model of a category an upsell applies to (Realm class AppliedCategory).
 */
public class AppliedCategory extends RealmObject implements AppliedCategoryAccessor {
    public String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String value) {
        this.categoryId = value;
    }
}
