package com.drasafen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.session.AppLogger;

/**
 * Receives the system broadcast sent when location providers are switched on or off. Screens
 * that wait for location register their own receivers for {@link #ACTION}.
 */
public class GpsLocationReceiver extends BroadcastReceiver {

    public static final String ACTION = LocationManager.PROVIDERS_CHANGED_ACTION;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            AppLogger.logVerbose("location providers changed, gps enabled: "
                    + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }
}
