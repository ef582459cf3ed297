// Stand-in for Realm 4.x (io.realm), not the Realm library: what Realm and DynamicRealm share. Each
// instance works on the in-memory store of its configuration; transactions take the store's write
// lock, a commit calls the change listeners and a cancel restores the data as it was. The object context is kept for the generated
// proxies, which the stand-in never instantiates (it stores plain model objects).
package io.realm;

import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

public abstract class BaseRealm {
    public static final ThreadLocalRealmObjectContext objectContext = new ThreadLocalRealmObjectContext();

    public final long threadId;
    public final RealmConfiguration configuration;
    public SharedRealm sharedRealm;
    final MemoryStore store;
    int references = 1;

    protected BaseRealm(RealmConfiguration configuration, Object schemaInfo) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
        this.sharedRealm = new SharedRealm(configuration);
        this.store = MemoryStore.of(configuration);
    }

    protected BaseRealm(SharedRealm sharedRealm) {
        this(sharedRealm.getConfiguration(), null);
        this.sharedRealm = sharedRealm;
    }

    public abstract RealmSchema getSchema();

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return references <= 0;
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.checkInTransaction();
        store.endTransaction(true);
    }

    public void cancelTransaction() {
        store.checkInTransaction();
        store.endTransaction(false);
    }

    /** Deletes every object of the store (all model classes). */
    public void deleteAll() {
        store.checkInTransaction();
        store.clearAll();
    }

    /** A row's object as a proxy would load it; the stand-in keeps objects, not rows. */
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory store has no rows.");
    }

    public void close() {
        if (references > 0 && --references == 0) {
            store.removeListener(this, null);
            onClosed();
        }
    }

    void onClosed() {
    }

    /** What a generated proxy reads while it is being set up. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }

    public static final class ThreadLocalRealmObjectContext extends ThreadLocal<RealmObjectContext> {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }
}
