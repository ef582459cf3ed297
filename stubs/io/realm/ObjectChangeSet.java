// Stand-in for Realm 4.x (io.realm): what changed on one object.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();
}
