/*
 * Implements the grid adapter's call-permission interface and declares no methods, holding only
 * the HomepageResponseCallback it was built with.
 */
package app.callbacks;

import app.adapter.HomeGridAdapter;

public class AdapterCallPermissionListener implements HomeGridAdapter.onCallPermission {
    public final HomepageResponseCallback parent;
    public AdapterCallPermissionListener(HomepageResponseCallback p) { this.parent=p; }
}
