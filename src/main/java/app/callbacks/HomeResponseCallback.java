/*
 * Handles a parsed home response. On success, and only when a non-empty device token is stored, it
 * marks the token as updated in AppPrefs. A failed status leaves the flag unchanged. Both
 * preference lookups use the application context.
 */
package app.callbacks;

import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppPrefs;

public class HomeResponseCallback implements ResponseParser.ResponseParserCallback {
    public final HomeCallback owner;

    public HomeResponseCallback(HomeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        if (statusOk && !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
            AppPrefs.getInstance(SmartApplication.getAppContext()).setTokenUpdated(true);
        }
    }

    @Override
    public void onFailure(String errMsg) {

    }
}
