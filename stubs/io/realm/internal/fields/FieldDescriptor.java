// Stand-in for Realm 4.x (io.realm.internal.fields): the schema access a field path lookup needs.
package io.realm.internal.fields;

import io.realm.internal.ColumnInfo;

public abstract class FieldDescriptor {
    public interface SchemaProxy {
        boolean hasCache();

        ColumnInfo getColumnInfo(String tableName);

        long getNativeTablePtr(String tableName);
    }
}
