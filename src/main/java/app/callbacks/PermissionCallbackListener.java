package app.callbacks;

import app.adapter.HomeGridAdapter;

/**
 * Holds the permission host for the adapter's call-permission callback.
 */
public class PermissionCallbackListener implements HomeGridAdapter.onCallPermission {
    public final PermissionHost owner;

    public PermissionCallbackListener(PermissionHost owner) {
        this.owner = owner;
    }
}
