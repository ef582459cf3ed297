/*
 * Holds the per-object state a proxy needs: its realm, row, default-value flags and change
 * listeners. Listeners added while the row is still pending wait in observerPairs. When a query
 * finishes, onQueryFinished swaps in the real row and fires those listeners with no change set. If
 * the row is attached, it then hands them to a native OsObject through attachObject, after which
 * listeners added on an unchecked row go straight to that OsObject.
 */
package app.addon;

import io.realm.internal.OsObject;
import io.realm.internal.UncheckedRow;

import java.util.List;
import io.realm.BaseRealm;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.internal.ObserverPairList;
import io.realm.internal.PendingRow;
import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> implements PendingRow.FrontEnd {
    public Row row;
    public BaseRealm realm;
    public E proxyObject;
    public List<String> excludeFields;
    public OsObject osObject;
    /**
     * Starts true; disableDefaults turns it off, and nothing in this class sets it back.
     */
    public boolean defaultsAllowed = true;
    /**
     * Queue of listeners waiting for the row; attachObject hands it to the OsObject and sets this
     * field to null.
     */
    public ObserverPairList<OsObject.ObjectObserverPair> observerPairs = new ObserverPairList<>();
    public boolean loaded;

    public void setRealm(BaseRealm realmBase) {
        this.realm = realmBase;
    }

    public void setRow(Row realmRow) {
        this.row = realmRow;
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public Row getRow() {
        return row;
    }

    public boolean isDefaultsAllowed() {
        return defaultsAllowed;
    }

    /**
     * One stateless callback shared by all instances.
     */
    public static QueryCallback queryCallback = new QueryCallback();

    private static class QueryCallback implements ObserverPairList.Callback<OsObject.ObjectObserverPair> {
        /**
         * Calls the pair's listener for the observer object, passing null as the change set.
         */
        @Override
        public void onCalled(OsObject.ObjectObserverPair pair, Object observer) {
            pair.onChange((RealmModel) observer, null);
        }
    }

    public ProxyState(E proxyObject) {
        this.proxyObject = proxyObject;
    }

    public final void notifyObservers() {
        observerPairs.foreach(queryCallback);
    }

    /**
     * Creates the native object at most once, and only while the shared realm is open and the row
     * is attached. The queued listeners move to it, and the queue field becomes null.
     */
    public final void attachObject() {
        if (realm.sharedRealm != null &&
            !realm.sharedRealm.isClosed() &&
                row.isAttached() &&
                osObject == null) {
            osObject = new OsObject(realm.sharedRealm, (UncheckedRow) row);
            osObject.setObserverPairs(observerPairs);
            observerPairs = null;
        }
    }

    /**
     * Turns off the default-value path and clears the excluded field list.
     */
    public void disableDefaults() {
        this.defaultsAllowed = false;
        this.excludeFields = null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /**
     * A PendingRow row only queues the listener. A real row first tries to attach, and nothing
     * is added if that fails.
     */
    public void addListener(RealmObjectChangeListener<E> listener) {
        if (row instanceof PendingRow) {
            observerPairs.add(new OsObject.ObjectObserverPair(proxyObject, listener));
        } else if (row instanceof UncheckedRow) {
            attachObject();
            if (osObject != null) {
                osObject.addListener(proxyObject, listener);
            }
        }
    }

    /**
     * Order matters: the new row is stored first, so listeners reading the proxy see it. Listeners
     * are notified while observerPairs still holds them, and only then does attachObject move them
     * and null the queue.
     */
    @Override
    public void onQueryFinished(Row newRealmRow) {
        this.row = newRealmRow;

        // Notify the registered listeners
        notifyObservers();

        // The row is attached now, so start observing the object
        if (row.isAttached()) {
            attachObject();
        }
    }
}
