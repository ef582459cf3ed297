/*
 * Handles the parsed explore-screen reply. On success it marks in the app preferences that the
 * device token was updated; a failure changes nothing.
 */
package app.callback;

import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppPrefs;

public class ExploreRestaurantResponse implements ResponseParser.ResponseParserCallback {

    public final ExploreRestaurantCallback parent;

    public ExploreRestaurantResponse(ExploreRestaurantCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject jsonRoot, boolean status, String message) {
        // The flag is set only when a non-empty device token is stored. A success with no token
        // leaves the flag unchanged.
        if (status && !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
            AppPrefs.getInstance(SmartApplication.getAppContext()).setTokenUpdated(true);
        }
    }

    @Override
    public void onFailure(String error) {}
}
