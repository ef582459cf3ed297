/*
 * Receives a location fix for the registration screen. It closes the location-service dialog and
 * saves the fix's latitude and longitude in app preferences as a GeoPoint.
 */
package app.callbacks;

import android.location.Location;

import app.model.GeoPoint;
import app.session.AppPrefs;
import app.session.LocationTracker;

import com.drasafen.RegistrationActivity;

public class LocationResultListener implements LocationTracker.ILocation {
    public final RegistrationActivity activity;

    public LocationResultListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        activity.dismissLocationServiceDialog();
        GeoPoint geo = new GeoPoint(location.getLatitude(), location.getLongitude());
        AppPrefs.getInstance(activity).setLatLng(geo);
    }
}
