/*
 * Mutable record describing a collection: a set of string attributes, active, visible, locked,
 * ready and dirty flags, a kind, and a list of UserProfile2 entries, exposed through plain
 * accessors with no checks or links between fields.
 */
package app.model;

import java.util.ArrayList;

/**
 * Does not implement Serializable, unlike Book and Catalog, so Java object serialization of it
 * throws NotSerializableException.
 */
public class Collection {
    public String code;
    public String label;
    public String caption;
    public String tag;
    /**
     * The only string field with an initial value: getFilter returns an empty string rather than
     * null until setFilter replaces it.
     */
    public String filter = "";
    public String version;
    public String path;
    public String location;
    public String stamp;
    public String token;
    public boolean active;
    public boolean visible;
    public boolean locked;
    public boolean ready;
    public ArrayList<UserProfile2> entries;
    /**
     * dirty, label and location have setters but no getters, so they are read through the public
     * fields.
     */
    public boolean dirty;
    public String kind;

    /**
     * Stores the caller's list itself; later changes to that list show through getEntries.
     */
    public void setEntries(ArrayList<UserProfile2> entries) {
        this.entries = entries;
    }

    public String getCaption() {
        return this.caption;
    }

    public ArrayList<UserProfile2> getEntries() {
        return this.entries;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getCode() {
        return this.code;
    }

    public String getKind() {
        return this.kind;
    }

    /**
     * kind is a free-form string; nothing here restricts its values.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getFilter() {
        return this.filter;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVersion() {
        return this.version;
    }

    public String getPath() {
        return this.path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStamp() {
        return this.stamp;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
