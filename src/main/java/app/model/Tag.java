/*
 * Stores a Realm object with a name and an alias. The NamedIdInterface methods use alias as the id
 * and name as name2. getName, setName, getAlias and setAlias forward to those methods, so both
 * namings reach the same two fields.
 */
package app.model;

import app.addon.NamedIdInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;


public class Tag extends RealmObject implements NamedIdInterface {
    public String name;
    public String alias;

    public Tag() {
        // a generated proxy subclass sets up its own state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return alias;
    }

    @Override
    public void setId(String alias) {
        this.alias = alias;
    }

    @Override
    public String getName2() {
        return name;
    }

    @Override
    public void setName2(String name) {
        this.name = name;
    }

    /**
     * Forwards through setName2 rather than writing the field, so a subclass override of setName2
     * also applies here.
     */
    public void setName(String name) {
        setName2(name);
    }

    public void setAlias(String alias) {
        setId(alias);
    }

    public String getName() {
        return getName2();
    }

    public String getAlias() {
        return getId();
    }
}
