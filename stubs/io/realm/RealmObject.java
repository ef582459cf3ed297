// Stand-in for Realm 4.x (io.realm), not the Realm library: base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Deletes the object from the store that holds it (inside a write transaction). */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        MemoryStore store = MemoryStore.holding(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(object);
    }

    /** True for an object the store holds. */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return MemoryStore.holding(object) != null;
    }

    /** False once the object has been deleted; an object never stored is valid. */
    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !MemoryStore.isDeleted(object);
    }
}
