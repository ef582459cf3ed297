package app.addon;

import java.util.Map;

import app.model.Category;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

/**
 * Copy step of the Menu Realm class (app.model.Category) that BranchRealmProxy uses for its menus.
 * The in-memory store keeps objects themselves, so copying stores the menu and returns it.
 */
public class MenuRealmProxy {
    public static Category copyOrUpdate(Realm realm, Category object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }
}
