package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;


/**
 * Name and alias are plain strings with no checks; null is stored as given.
 */
public class Tag extends Fa implements app.addon.U {
    public String name;
    public String alias;

    /**
     * The proxy hook runs before any field use; this class sets no defaults of its own.
     */
    public Tag() {
        // a generated proxy subclass sets up its own state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String a() {
        return alias;
    }

    @Override
    public void a(String alias) {
        this.alias = alias;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    public void setName(String name) {
        b(name);
    }

    public void setAlias(String alias) {
        a(alias);
    }

    public String getName() {
        return b();
    }

    public String getAlias() {
        return a();
    }
}
