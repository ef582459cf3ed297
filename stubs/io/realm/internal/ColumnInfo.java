// Stand-in for Realm 4.x (io.realm.internal), not the Realm library: column indexes of one model
// class by field name, as the generated proxies' ColumnInfo subclasses fill them.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> indexes;

    protected ColumnInfo(int columnCount) {
        this.indexes = new HashMap<>(columnCount);
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getPropertyIndex(columnName);
        indexes.put(columnName, index);
        return index;
    }

    public long getColumnIndex(String columnName) {
        Long index = indexes.get(columnName);
        return index == null ? -1 : index;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
