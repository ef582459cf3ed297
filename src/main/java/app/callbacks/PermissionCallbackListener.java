/*
 * Implements HomeGridAdapter's permission callback and keeps a reference to its HomeSectionParser
 * owner; the class declares no methods of its own.
 */
package app.callbacks;

import app.adapter.HomeGridAdapter;

public class PermissionCallbackListener implements HomeGridAdapter.onCallPermission {
    public final HomeSectionParser owner;

    public PermissionCallbackListener(HomeSectionParser owner) {
        this.owner = owner;
    }
}
