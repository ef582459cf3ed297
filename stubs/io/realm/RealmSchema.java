// Stand-in for Realm 4.x (io.realm), not the Realm library: the schema as a migration edits it. The
// in-memory store has no tables to change, so it only keeps the object schemas by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    final BaseRealm realm;
    private final Map<String, RealmObjectSchema> schemas = new HashMap<>();

    public RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = schemas.get(className);
        if (schema == null) {
            schema = new RealmObjectSchema(className);
            schemas.put(className, schema);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        return get(className);
    }

    public void remove(String className) {
        schemas.remove(className);
    }

    /** The in-memory store keeps no column indexes. */
    public boolean haveColumnInfo() {
        return false;
    }

    public io.realm.internal.Table getTable(String className) {
        return new io.realm.internal.Table("class_" + className);
    }

    public io.realm.internal.ColumnInfo getColumnInfo(String className) {
        return null;
    }

    public io.realm.internal.ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }

    /** Called when the schema changed on disk; nothing is cached from a file here. */
    public void refresh() {
    }
}
