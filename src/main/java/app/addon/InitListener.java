package app.addon;

import io.realm.internal.SharedRealm;
import io.realm.BaseRealm;
import io.realm.Realm;

/**
 * Receives the shared realm on initialization.
 */
public class InitListener implements SharedRealm.InitializationCallback {
    public final Database.Transaction transaction;
    public final BaseRealm realm;

    public InitListener(BaseRealm realm, Database.Transaction transaction) {
        this.realm = realm;
        this.transaction = transaction;
    }

    /**
     * Wraps the initialized shared realm with Database.a and hands it to the stored transaction.
     */
    @Override
    public void onInit(SharedRealm db) {
        transaction.a(Realm.createInstance(db));
    }
}
