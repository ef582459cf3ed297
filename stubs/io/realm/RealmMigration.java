// Stand-in for Realm 4.x (io.realm): a schema migration. The stand-in's stores start empty, so no
// migration ever runs. The DynamicRealm it receives is app.addon.RealmInstance.
package io.realm;

import app.addon.RealmInstance;

public interface RealmMigration {
    void migrate(RealmInstance realm, long oldVersion, long newVersion);
}
