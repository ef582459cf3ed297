/*
 * Refreshes the realm's schema object whenever the shared realm reports a schema change, and does
 * nothing when getSchema returns null.
 */
package app.addon;

import io.realm.internal.SharedRealm;
import io.realm.BaseRealm;
import io.realm.RealmSchema;

public class SchemaChangeListener implements SharedRealm.SchemaChangedCallback {

    public final BaseRealm realm;

    public SchemaChangeListener(BaseRealm realm) {
        this.realm = realm;
    }

    @Override
    public void onSchemaChanged() {
        RealmSchema schema = realm.getSchema();
        if (schema != null) {
            schema.refresh();
        }
    }
}
