/*
 * Broadcast receiver for the table-change fragment that logs whether location is enabled, and
 * restarts the beacon scan when it is and the fragment's location dialog exists but is hidden.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.fragment.ChangeTableFragment;

import app.session.AppLogger;
import app.session.ImageUtils;

public class LocationReceiver extends BroadcastReceiver {
    public final ChangeTableFragment fragment;

    public LocationReceiver(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logError("location broadcast..! isEnabled: " + ImageUtils.isLocationEnabled(fragment.getHostActivity()));
        // A null location dialog blocks the scan, so nothing starts before the fragment has
        // created that dialog.
        if (fragment.locationDialog != null && !fragment.locationDialog.isShowing() && ImageUtils.isLocationEnabled(fragment.getHostActivity())) {
            fragment.startBeaconScan();
        }
    }
}
