/*
 * Lets field-descriptor code look up native table pointers and column info by class name through a
 * RealmSchema, which is held in store for the adapter's lifetime. Nothing is cached here, so
 * results always reflect the current schema.
 */
package app.addon;

import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.fields.FieldDescriptor;

/**
 * Adapts a RealmSchema to FieldDescriptor.SchemaProxy. Each method delegates directly to the store.
 */
public class SchemaProxyAdapter implements FieldDescriptor.SchemaProxy {
    public final RealmSchema store;

    public SchemaProxyAdapter(RealmSchema schemaStore) {
        store = schemaStore;
    }

    @Override
    public boolean hasCache() {
        return store.haveColumnInfo();
    }

    /**
     * Looks the table up by name on every call and returns its native pointer.
     */
    @Override
    public long getNativeTablePtr(String str) {
        return store.getTable(str).getNativePtr();
    }

    @Override
    public ColumnInfo getColumnInfo(String str) {
        return store.getColumnInfo(str);
    }
}
