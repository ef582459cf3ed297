/*
 * Stores one menu row for Realm as a name, an id, a branch id, a flag and a list of ItemRecord
 * entries. The CategoryRealmProxyInterface accessors read and write these fields directly.
 * setTitle, setKind, setCode, setOpen, getTitle, getItems and isOpen forward to those accessors,
 * so callers using either naming reach the same storage.
 */
package app.model;

import io.realm.RealmList;
import app.addon.CategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;


/**
 * Realm model of a menu (Realm class Menu) with its categories: code holds the menu id, kind the
 * branch id, title the menu name and open the recommended flag.
 */
public class Category extends RealmObject implements CategoryRealmProxyInterface {
    public String title;
    public String code;
    public String kind;

    public boolean open;
    public RealmList<ItemRecord> items;

    public Category() {
        // a generated proxy subclass sets up its own state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getMenuId() {
        return code;
    }

    @Override
    public void setMenuId(String code) {
        this.code = code;
    }

    @Override
    public String getBranchId() {
        return kind;
    }

    @Override
    public void setBranchId(String kind) {
        this.kind = kind;
    }

    @Override
    public String getMenuName() {
        return title;
    }

    @Override
    public void setMenuName(String title) {
        this.title = title;
    }

    @Override
    public void setRecommended(boolean open) {
        this.open = open;
    }

    @Override
    public boolean isRecommended() {
        return open;
    }

    @Override
    public RealmList<ItemRecord> getCategories() {
        return items;
    }

    /**
     * The field-named accessors below call the interface methods rather than the fields, so a
     * subclass override of setRecommended, setMenuName and the rest also takes effect through
     * these names.
     */
    public void setOpen(boolean open) {
        setRecommended(open);
    }

    public void setTitle(String title) {
        setMenuName(title);
    }

    public void setKind(String kind) {
        setBranchId(kind);
    }

    public void setCode(String code) {
        setMenuId(code);
    }

    public String getTitle() {
        return getMenuName();
    }

    public RealmList<ItemRecord> getItems() {
        return getCategories();
    }

    public String getKind() {
        return getMenuId();
    }

    public String getCode() {
        return getMenuName();
    }

    public boolean isOpen() {
        return isRecommended();
    }
}
