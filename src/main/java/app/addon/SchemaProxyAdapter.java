package app.addon;

import app.addon.core.ColumnInfo;
import app.addon.core.schema.SchemaHost;

/**
 * Adapts a SchemaStore to SchemaHost.SchemaProxy. Each method delegates directly to the store.
 */
public class SchemaProxyAdapter implements SchemaHost.SchemaProxy {
    public final SchemaStore store;

    public SchemaProxyAdapter(SchemaStore schemaStore) {
        store = schemaStore;
    }

    @Override
    public boolean isReady() {
        return store.isReady();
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
