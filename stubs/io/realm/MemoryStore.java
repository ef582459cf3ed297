// Stand-in for Realm 4.x (io.realm), not the Realm library: the in-memory data of one
// RealmConfiguration. Model objects are kept as they are (plain instances, by identity), one table
// per model class; nothing is written to disk, so a new process starts empty.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class MemoryStore {
    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    private static final Map<Object, Boolean> DELETED = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Set<Object> members = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final List<Object[]> listeners = new ArrayList<>();
    private long version;
    /** Field values and members when the write transaction began, for cancelTransaction. */
    private Map<Object, Object[]> snapshot;
    private Set<Object> snapshotMembers;

    private MemoryStore(String path) {
        this.path = path;
    }

    static synchronized MemoryStore of(RealmConfiguration configuration) {
        MemoryStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new MemoryStore(configuration.getPath());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    /** The store that holds the object, or null when it is not managed. */
    static synchronized MemoryStore holding(Object object) {
        for (MemoryStore store : STORES.values()) {
            if (store.contains(object)) {
                return store;
            }
        }
        return null;
    }

    static boolean isDeleted(Object object) {
        return DELETED.containsKey(object);
    }

    synchronized long version() {
        return version;
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized boolean contains(Object object) {
        return members.contains(object);
    }

    synchronized List<Object> rows(Class<?> clazz) {
        if (inTransaction()) {
            adoptLinked();
        }
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    /** Adds the object and every model it links to (fields and lists), as copyToRealm stores a graph. */
    synchronized void add(Object object) {
        if (object == null || members.contains(object)) {
            return;
        }
        Fields.initLists(object);
        members.add(object);
        List<Object> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        DELETED.remove(object);
        version++;
        for (Object linked : Fields.links(object)) {
            add(linked);
        }
    }

    /** Objects put in a stored object's list or link field are stored too, as Realm copies them in. */
    synchronized void adoptLinked() {
        for (Object object : new ArrayList<>(members)) {
            for (Object linked : Fields.links(object)) {
                add(linked);
            }
        }
    }

    /** Removes the object; lists that held it drop it and links to it become null, as in Realm. */
    synchronized void remove(Object object) {
        if (!members.remove(object)) {
            return;
        }
        List<Object> table = tables.get(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        DELETED.put(object, Boolean.TRUE);
        for (Object holder : new ArrayList<>(members)) {
            Fields.unlink(holder, object);
        }
        version++;
    }

    synchronized void clear(Class<?> clazz) {
        for (Object object : rows(clazz)) {
            remove(object);
        }
    }

    synchronized void clearAll() {
        for (Object object : new ArrayList<>(members)) {
            DELETED.put(object, Boolean.TRUE);
        }
        members.clear();
        tables.clear();
        version++;
    }

    /** A fresh install, for tests: every store emptied and the listeners of earlier screens dropped. */
    static synchronized void resetAll() {
        for (MemoryStore store : STORES.values()) {
            synchronized (store) {
                store.listeners.clear();
                store.clearAll();
            }
        }
    }

    synchronized void addListener(Object owner, RealmChangeListener<?> listener, Object target) {
        listeners.add(new Object[]{owner, listener, target, android.os.Looper.myLooper()});
    }

    synchronized void removeListener(Object owner, RealmChangeListener<?> listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Object[] entry = listeners.get(i);
            if (entry[0] == owner && (listener == null || entry[1] == listener)) {
                listeners.remove(i);
            }
        }
    }

    /** Notes the state at the start of a write transaction, so that a cancel can restore it. */
    synchronized void beginTransaction() {
        snapshot = new IdentityHashMap<>();
        for (Object object : members) {
            snapshot.put(object, Fields.state(object));
        }
        snapshotMembers = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        snapshotMembers.addAll(members);
    }

    /** Puts back every stored object and field value as it was when the transaction began. */
    private void rollBack() {
        for (Object object : new ArrayList<>(members)) {
            if (!snapshotMembers.contains(object)) {
                remove(object);
            }
        }
        for (Object object : snapshotMembers) {
            if (!members.contains(object)) {
                add(object);
            }
            Fields.restore(object, snapshot.get(object));
            DELETED.remove(object);
        }
    }

    /**
     * Ends the transaction of the calling thread; a commit then calls every registered listener, on
     * the thread that registered it (through its looper), as Realm does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void endTransaction(boolean commit) {
        List<Object[]> toCall;
        synchronized (this) {
            if (commit) {
                adoptLinked();
            } else {
                rollBack();
            }
            snapshot = null;
            snapshotMembers = null;
            version++;
            toCall = commit ? new ArrayList<>(listeners) : Collections.<Object[]>emptyList();
        }
        writeLock.unlock();
        for (Object[] entry : toCall) {
            android.os.Looper looper = (android.os.Looper) entry[3];
            if (looper == null || looper == android.os.Looper.myLooper()) {
                ((RealmChangeListener) entry[1]).onChange(entry[2]);
            } else {
                new android.os.Handler(looper).post(() -> ((RealmChangeListener) entry[1]).onChange(entry[2]));
            }
        }
    }
}
