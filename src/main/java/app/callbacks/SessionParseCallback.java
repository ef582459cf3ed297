/*
 * Handles the parsed session reply during splash: on success, if a device token is already stored,
 * it marks the token as updated in AppPrefs; a failure changes nothing.
 */
package app.callbacks;

import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.api.AppState;
import app.session.AppPrefs;

public class SessionParseCallback implements ResponseParser.ResponseParserCallback {

    public final SplashResponseCallback callback;

    public SessionParseCallback(SplashResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            // An empty stored token means there is nothing to mark as updated, so the flag stays
            // as it was.
            if(!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
                AppPrefs.getInstance(SmartApplication.getAppContext()).setTokenUpdated(true);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {

    }
}
