package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;


/**
 * Title, code and kind go through a, b and c; open is written with d(boolean) and read with s().
 */
public class Category extends Fa implements app.addon.W {
    public String title;
    public String code;
    public String kind;

    public boolean open;
    /**
     * Items is never assigned here, so getItems returns null unless a subclass or the persistence
     * layer sets it.
     */
    public RealmList<ItemRecord> items;

    /**
     * Unlike Post, no defaults follow the proxy hook, so every field keeps the Java default until
     * set.
     */
    public Category() {
        // a generated proxy subclass sets up its own state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String a() {
        return code;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public String b() {
        return kind;
    }

    @Override
    public void b(String kind) {
        this.kind = kind;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public void c(String title) {
        this.title = title;
    }

    @Override
    public void d(boolean open) {
        this.open = open;
    }

    @Override
    public boolean s() {
        return open;
    }

    /**
     * Returned as raw Ca to match the interface; getItems narrows it to Ca<ItemRecord>.
     */
    @Override
    public RealmList va() {
        return items;
    }

    public void setOpen(boolean open) {
        d(open);
    }

    public void setTitle(String title) {
        c(title);
    }

    public void setKind(String kind) {
        b(kind);
    }

    public void setCode(String code) {
        a(code);
    }

    public String getTitle() {
        return c();
    }

    public RealmList<ItemRecord> getItems() {
        return va();
    }

    public String getKind() {
        return b();
    }

    public String getCode() {
        return a();
    }

    public boolean isOpen() {
        return s();
    }
}
