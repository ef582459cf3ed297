// Stand-in for Realm 4.x (io.realm.internal): the opened store behind a realm instance, with the
// callbacks a realm registers; the in-memory store needs neither initialization nor schema events.
package io.realm.internal;

import io.realm.RealmConfiguration;

public class SharedRealm {
    private final RealmConfiguration configuration;
    private boolean closed;

    public SharedRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public interface InitializationCallback {
        void onInit(SharedRealm sharedRealm);
    }

    public interface SchemaChangedCallback {
        void onSchemaChanged();
    }
}
