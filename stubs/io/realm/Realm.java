// Stand-in for Realm 4.x (io.realm), not the Realm library: an in-memory object store with Realm's
// API as the app calls it. Objects are plain model instances (createObject builds one with its
// no-argument constructor); they are found through RealmQuery, and a commit calls the listeners.
// Data lives as long as the process; deleteAll() in a transaction empties a store.
package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.SharedRealm;

public class Realm extends BaseRealm {
    private static final ThreadLocal<Map<String, Realm>> CACHE = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static RealmConfiguration defaultConfiguration;

    private final RealmSchema schema = new RealmSchema(this);

    Realm(RealmConfiguration configuration) {
        super(configuration, null);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    /** One instance per thread and configuration, counted: each get needs its close. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> cache = CACHE.get();
        Realm realm = cache.get(configuration.getPath());
        if (realm == null || realm.isClosed()) {
            realm = new Realm(configuration);
            cache.put(configuration.getPath(), realm);
        } else {
            realm.references++;
        }
        return realm;
    }

    /** Test hook: every store emptied, as on a fresh install, with no listener left from earlier screens. */
    public static void resetAll() {
        MemoryStore.resetAll();
    }

    /** Wraps an opened shared realm, as an initialization callback receives it. */
    public static Realm createInstance(SharedRealm sharedRealm) {
        return getInstance(sharedRealm.getConfiguration());
    }

    @Override
    void onClosed() {
        CACHE.get().remove(getPath());
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.of(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return createObjectInternal(clazz, true, null);
    }

    /** Builds a new object of the class and stores it; the stand-in needs no proxy for it. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        store.checkInTransaction();
        E object;
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create " + clazz.getName(), e);
        }
        store.add(object);
        return object;
    }

    /** The proxies' form with a primary key: the stand-in sets no key field by itself. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObjectInternal(clazz, acceptDefaultValue, excludeFields);
    }

    /** The proxies' table of a model class; the stand-in keeps objects, so the table is empty. */
    public io.realm.internal.Table getTable(Class<? extends RealmModel> clazz) {
        return new io.realm.internal.Table("class_" + clazz.getSimpleName());
    }

    /**
     * Stores a copy of the object and of the objects it links to, and returns the copy; an object
     * this realm already holds is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        E copy = (E) Fields.copy(object, store, new java.util.IdentityHashMap<Object, Object>());
        store.add(copy);
        return copy;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.clear(clazz);
    }

    /** Runs the transaction inside begin/commit; it is cancelled when the transaction throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkIfValid();
        store.addListener(this, listener, this);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
