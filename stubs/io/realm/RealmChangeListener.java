// Stand-in for Realm 4.x (io.realm): called after each committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
