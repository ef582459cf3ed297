/*
 * A category-like record stored by Realm, holding a name, code, description and two flags. The
 * named getters and setters do not touch the fields directly. Each one forwards to a short-named
 * accessor from ExtraCategoryRealmProxyInterface, and those accessors read or write the public
 * fields.
 */
package app.model;

import app.addon.ExtraCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ExtraCategory extends RealmObject implements ExtraCategoryRealmProxyInterface {

    /**
     * When the object is a Realm proxy, this injects its object context during construction; a
     * plain instance skips the step.
     */
    public ExtraCategory() {
        if(this instanceof RealmObjectProxy){ ((RealmObjectProxy)this).realm$injectObjectContext(); }
    }

    public String name;
    public String code;
    public String description;
    public boolean enabled;
    public boolean expanded;

    public void setExpanded(boolean expanded) {
        c(expanded);
    }

    public void setEnabled(boolean enabled) {
        b(enabled);
    }

    public void setName(String name) {
        c(name);
    }

    public void setDescription(String description) {
        o(description);
    }

    public void setCode(String code) {
        e(code);
    }

    public String getName() {
        return c();
    }

    public String getDescription() {
        return P();
    }

    public String getCode() {
        return j();
    }

    public boolean isExpanded() {
        return r();
    }

    public boolean isEnabled() {
        return g();
    }

    @Override
    public String P() {
        return description;
    }

    @Override
    public void b(boolean z) {
        this.enabled = z;
    }

    /**
     * c is overloaded three ways: c() returns name, c(String) sets name and c(boolean) sets
     * expanded, so setName and setExpanded reach different fields through the same method name.
     */
    @Override
    public String c() {
        return name;
    }

    @Override
    public void c(String str) {
        this.name = str;
    }

    @Override
    public void c(boolean z) {
        this.expanded = z;
    }

    @Override
    public void e(String str) {
        this.code = str;
    }

    @Override
    public boolean g() {
        return enabled;
    }

    @Override
    public String j() {
        return code;
    }

    @Override
    public void o(String str) {
        this.description = str;
    }

    @Override
    public boolean r() {
        return expanded;
    }

}
