/*
 * Listens for Firebase instance-ID token refreshes, always stores the new token in preferences,
 * and only when the device is online and the user is signed in uploads it together with the stored
 * location.
 */
package com.drasafen.gcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.model.GeoPoint;
import app.push.TokenUploadCallback;
import app.session.AppPrefs;
import app.session.NetworkChecker;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    @Override
    public void onTokenRefresh()
    {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(String refreshedToken)
    {
        // The token is saved first, so it is kept even when the upload below is skipped.
        AppPrefs.getInstance(this).setDeviceToken(refreshedToken);

        if(NetworkChecker.isNetworkAvailable() && AppPrefs.getInstance(SmartApplication.getAppContext()).isSignedIn())
        {
            GeoPoint point = AppPrefs.getInstance(this).getLatLng();
            // Each coordinate defaults to "0" when no location is stored; both pairs carry the
            // same values, so a point of 12.5, 77.1 sends "12.5" and "77.1" twice.
            String latitude = "0";
            String longitude = "0";
            String geoLatitude = "0";
            String geoLongitude = "0";

            if(point != null)
            {
                latitude = point.getLatitude()+"";
                longitude = point.getLongitude()+"";
                geoLatitude = point.getLatitude()+"";
                geoLongitude = point.getLongitude()+"";
            }

            // The token is read back from preferences, and TokenUploadCallback handles the server
            // reply.
            ApiClient.getApiService().updateDeviceToken(ApiParams.buildDeviceRegisterParams(AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken(), latitude, longitude,geoLatitude, geoLongitude)).enqueue(new TokenUploadCallback(this));
        }
    }
}
