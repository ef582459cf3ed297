// Stand-in for Realm 4.x (io.realm.internal), not the Realm library: an observed row with its
// object listeners. Only the generated proxies' state would create one.
package io.realm.internal;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

public class OsObject {
    private ObserverPairList<ObjectObserverPair> observerPairs = new ObserverPairList<>();

    public OsObject(SharedRealm sharedRealm, UncheckedRow row) {
    }

    public static class ObjectObserverPair<T extends RealmModel> extends ObserverPairList.ObserverPair<T, RealmObjectChangeListener<T>> {
        public ObjectObserverPair(T observer, RealmObjectChangeListener<T> listener) {
            super(observer, listener);
        }

        public void onChange(T object, ObjectChangeSet changeSet) {
            listener.onChange(object, changeSet);
        }
    }

    public void setObserverPairs(ObserverPairList<ObjectObserverPair> pairs) {
        this.observerPairs = pairs;
    }

    @SuppressWarnings("unchecked")
    public <T extends RealmModel> void addListener(T observer, RealmObjectChangeListener<T> listener) {
        observerPairs.add(new ObjectObserverPair<>(observer, listener));
    }
}
