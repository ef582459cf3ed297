package app.addon;

import io.realm.internal.SharedRealm;

public class SchemaChangeListener implements SharedRealm.SchemaChangedCallback {

    public final BaseRealm realm;

    public SchemaChangeListener(BaseRealm realm) {
        this.realm = realm;
    }

    /**
     * The schema may be null. In that case the call on it is skipped.
     */
    @Override
    public void onSchemaChanged() {
        RealmSchema schema = realm.u();
        if (schema != null) {
            schema.c();
        }
    }
}
