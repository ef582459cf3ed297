/*
 * Extends BaseRealm so an instance can be built from a RealmConfiguration or from a SharedRealm.
 * Each constructor binds a new RealmSchema to the instance, and getSchema returns it. The two
 * static create methods only forward to the matching constructor.
 */
package app.addon;

import io.realm.internal.SharedRealm;
import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

public class RealmInstance extends BaseRealm {

    public final RealmSchema schema;

    public RealmInstance(RealmConfiguration configuration) {
        super(configuration, null);
        // The schema is created after the superclass constructor so it receives a fully
        // constructed base Realm.
        this.schema = new RealmSchema(this);
    }

    public static RealmInstance create(RealmConfiguration config) {
        return new RealmInstance(config);
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public static RealmInstance create(SharedRealm sharedRealm) {
        return new RealmInstance(sharedRealm);
    }

    public RealmInstance(SharedRealm sharedRealm) {
        super(sharedRealm);
        this.schema = new RealmSchema(this);
    }
}
