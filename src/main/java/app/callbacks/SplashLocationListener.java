/*
 * Receives a location fix on the splash screen, closes the progress and location-service dialogs,
 * reveals the bottom view, and saves the latitude and longitude to AppPrefs as a GeoPoint.
 */
package app.callbacks;

import android.location.Location;

import app.model.GeoPoint;
import app.session.AppPrefs;
import app.session.LocationTracker;

import com.drasafen.SplashActivity;

public class SplashLocationListener implements LocationTracker.ILocation {
    public final SplashActivity activity;

    public SplashLocationListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onLocation(Location location) {
        activity.dismissProgressDialog();
        activity.dismissLocationServiceDialog();
        activity.showBottomView();

        // location must not be null, since both coordinates are read from it directly.
        GeoPoint geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
        AppPrefs.getInstance(activity).setLatLng(geoPoint);
    }
}
