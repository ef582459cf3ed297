/*
 * Receives each location fix for the home screen. It writes the latitude and longitude into
 * HomeActivity's static lat and lng fields, then saves the same pair as a GeoPoint in AppPrefs, so
 * both hold the latest fix.
 */
package app.callbacks;

import android.location.Location;

import com.drasafen.HomeActivity;

import app.model.GeoPoint;
import app.session.AppPrefs;
import app.session.LocationTracker;

public class HomeLocationListener implements LocationTracker.ILocation {

    public final HomeActivity activity;

    public HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {

        HomeActivity.lat = location.getLatitude();
        HomeActivity.lng = location.getLongitude();
        AppPrefs.getInstance(activity).setLatLng(new GeoPoint(HomeActivity.lat, HomeActivity.lng));

    }}
