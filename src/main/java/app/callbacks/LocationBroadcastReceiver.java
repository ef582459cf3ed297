/*
 * On each broadcast, checks whether location is enabled and, the first time it is, shows a
 * progress dialog and asks the splash activity's location API for a location.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.SplashActivity;

import app.session.AppLogger;
import app.session.ImageUtils;

public class LocationBroadcastReceiver extends BroadcastReceiver {
    public final SplashActivity activity;

    public LocationBroadcastReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean flag = ImageUtils.isLocationEnabled(activity);
        AppLogger.logError("location broadcast..! isEnabled: " + flag);
        // flagBroadcastReceiver is set after the first request, so later broadcasts start no
        // second request.
        if (flag && !activity.flagBroadcastReceiver) {
            activity.showProgressDialog("Fetching location...");
            activity.locationApi.requestLocation();
            activity.flagBroadcastReceiver = true;
        }
    }
}
