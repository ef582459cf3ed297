// Stand-in for Realm 4.x (io.realm): listener of one object's changes.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T object, ObjectChangeSet changeSet);
}
