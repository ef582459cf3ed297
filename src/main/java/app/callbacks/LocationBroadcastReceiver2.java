/*
 * Checks whether location is enabled each time the registration screen's receiver fires. The first
 * time it finds location on, it shows a progress dialog and connects the location API. Setting the
 * activity's flag afterwards stops later broadcasts from connecting again while the flag stays
 * true.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.session.AppLogger;
import app.session.ImageUtils;

import com.drasafen.RegistrationActivity;

public class LocationBroadcastReceiver2 extends BroadcastReceiver {
    public final RegistrationActivity activity;

    public LocationBroadcastReceiver2(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isEnabled = ImageUtils.isLocationEnabled(activity);
        AppLogger.logError("location broadcast..! isEnabled: " + isEnabled);

        // The flag permits a single connect, once location is enabled.
        if (isEnabled && !activity.flagBroadcastReceiver) {
            activity.showProgressDialog("Fetching location...");
            activity.locationApi.connect();
            activity.flagBroadcastReceiver = true;
        }
    }
}
