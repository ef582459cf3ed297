// Stand-in for Realm 4.x (io.realm), not the Realm library: marker for classes the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
