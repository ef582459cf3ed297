// Stand-in for Realm 4.x (io.realm.internal): the object schemas of a realm, by class name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> schemas = new HashMap<>();

    public OsSchemaInfo(Iterable<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo info : objectSchemas) {
            schemas.put(info.getClassName(), info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = schemas.get(className);
        if (info == null) {
            throw new IllegalArgumentException("Class '" + className + "' is not in the schema.");
        }
        return info;
    }
}
