// Stand-in for Realm 4.x (io.realm): string comparison mode of RealmQuery.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
