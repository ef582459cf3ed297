// Stand-in for Google Play services' fused location provider (a host service with no device here).
// It knows no location until one is set: by a test through setMockLocation, or by the start command
// through the system property app.location ("latitude,longitude"). Registered listeners get each
// location set, on the main thread.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    private final List<LocationListener> listeners = new ArrayList<>();
    private Location location;
    private boolean propertyRead;

    public synchronized Location getLastLocation(GoogleApiClient client) {
        if (location == null && !propertyRead) {
            propertyRead = true;
            location = fromProperty(System.getProperty("app.location"));
        }
        return location == null ? null : new Location(location);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        final Location current;
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            current = getLastLocation(client);
        }
        if (current != null) {
            post(listener, current);
        }
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        listeners.remove(listener);
    }

    /** Sets the device location (null: unknown) and reports it to the registered listeners. */
    public void setMockLocation(GoogleApiClient client, Location newLocation) {
        List<LocationListener> targets;
        synchronized (this) {
            propertyRead = true;
            location = newLocation == null ? null : new Location(newLocation);
            targets = new ArrayList<>(listeners);
        }
        if (newLocation != null) {
            for (LocationListener l : targets) {
                post(l, new Location(newLocation));
            }
        }
    }

    private static void post(final LocationListener listener, final Location value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(value);
            }
        });
    }

    private static Location fromProperty(String value) {
        if (value == null || !value.contains(",")) {
            return null;
        }
        try {
            String[] parts = value.split(",");
            Location l = new Location("fused");
            l.setLatitude(Double.parseDouble(parts[0].trim()));
            l.setLongitude(Double.parseDouble(parts[1].trim()));
            l.setTime(System.currentTimeMillis());
            return l;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
