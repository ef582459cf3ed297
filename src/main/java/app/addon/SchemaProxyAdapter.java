package app.addon;

import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.fields.FieldDescriptor;


/**
 * Adapts a SchemaStore to SchemaHost.SchemaProxy. Each method delegates directly to the store.
 */
public class SchemaProxyAdapter implements SchemaHost.SchemaProxy {
    public final RealmSchema store;

    public SchemaProxyAdapter(RealmSchema schemaStore) {
        store = schemaStore;
    }

    @Override
    public boolean isReady() {
        return store.haveColumnInfo();
    }

    @Override
    public long getTablePtr(String str) {
        // Returns the native handle of the named table rather than the table object.
        return store.getTable(str).getNativePtr();
    }

    @Override
    public ColumnInfo getColumnInfo(String str) {
        return store.getColumnInfo(str);
    }
}
