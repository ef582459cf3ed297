// Stand-in for Realm 4.x (io.realm): column types named by the generated proxies' schema info.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST
}
