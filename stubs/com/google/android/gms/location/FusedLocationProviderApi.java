// Stand-in for Google Play services' fused location provider (a host service with no device here).
// Its only location is the one the start command sets through the system property app.location
// ("latitude,longitude"); without it the location is unknown. requestLocationUpdates posts the
// current location, when known, to its listener on the main thread.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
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
        final Location current = getLastLocation(client);
        if (current != null) {
            post(listener, current);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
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
