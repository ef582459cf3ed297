package app.addon;

import io.realm.internal.SharedRealm;
import io.realm.BaseRealm;
import io.realm.Realm;

/**
 * Receives the shared realm on initialization.
 */
public class InitListener implements SharedRealm.InitializationCallback {
    public final Realm.Transaction transaction;
    public final BaseRealm realm;

    public InitListener(BaseRealm realm, Realm.Transaction transaction) {
        this.realm = realm;
        this.transaction = transaction;
    }

    /**
     * Wraps the initialized shared realm with Realm.createInstance and hands it to the stored transaction.
     */
    @Override
    public void onInit(SharedRealm db) {
        transaction.execute(Realm.createInstance(db));
    }
}
