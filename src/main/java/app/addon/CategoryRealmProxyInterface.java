package app.addon;

import app.model.ItemRecord;
import io.realm.RealmList;

/**
 * Accessors of the Menu Realm class (app.model.Category) that its generated Realm proxy would
 * override.
 */
public interface CategoryRealmProxyInterface {
    String getMenuId();
    void setMenuId(String code);
    String getBranchId();
    void setBranchId(String kind);
    String getMenuName();
    void setMenuName(String title);
    void setRecommended(boolean open);
    boolean isRecommended();
    RealmList<ItemRecord> getCategories();
}
