package app.session;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Follows the device location for a screen and hands each fix to its {@link ILocation}.
 * connect starts updates (reporting the last known fix first), pauseUpdates and resumeUpdates
 * follow the screen's pause and resume, and disconnect stops for good.
 */
public class LocationTracker implements LocationListener {

    public static final long UPDATE_INTERVAL = 10000;
    public static final float MIN_DISTANCE = 10;

    public final Context context;
    public final ILocation listener;
    public final LocationManager locationManager;
    public boolean connected;
    public boolean updating;

    public LocationTracker(Context context, ILocation listener) {
        this.context = context;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts following the location; the last known fix, if any, is reported at once.
     */
    public void connect() {
        connected = true;
        requestLocation();
        startUpdates();
    }

    /**
     * Reports the newest last known fix of the enabled providers, if there is one.
     */
    public void requestLocation() {
        Location best = null;
        for (String provider : enabledProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                AppLogger.logError("location permission missing: " + e.getMessage());
            }
        }
        if (best != null) {
            listener.onLocation(best);
        }
    }

    public void pauseUpdates() {
        stopUpdates();
    }

    public void resumeUpdates() {
        if (connected) {
            startUpdates();
        }
    }

    public void disconnect() {
        stopUpdates();
        connected = false;
    }

    private void startUpdates() {
        if (updating || locationManager == null) {
            return;
        }
        for (String provider : enabledProviders()) {
            try {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, MIN_DISTANCE, this, Looper.getMainLooper());
                updating = true;
            } catch (SecurityException e) {
                AppLogger.logError("location permission missing: " + e.getMessage());
            }
        }
    }

    private void stopUpdates() {
        if (updating && locationManager != null) {
            locationManager.removeUpdates(this);
        }
        updating = false;
    }

    private String[] enabledProviders() {
        if (locationManager == null) {
            return new String[0];
        }
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (network && gps) {
            return new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        } else if (network) {
            return new String[]{LocationManager.NETWORK_PROVIDER};
        } else if (gps) {
            return new String[]{LocationManager.GPS_PROVIDER};
        }
        return new String[0];
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            listener.onLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Receives each location fix.
     */
    public interface ILocation {
        void onLocation(Location location);
    }
}
