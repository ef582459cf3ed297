/*
 * Handles the parsed nearby-restaurant response for the partner restaurant screen, using the
 * activity and reload flag of the PartnerRestaurantCallback that created it.
 */
package app.callbacks;

import android.view.View;

import app.api.ResponseParser;
import app.session.OverlayDialogHelper;
import app.util.ToastHelper;

import org.json.JSONObject;

public class NearbyRestaurantCallback implements ResponseParser.ResponseParserCallback {
    public final PartnerRestaurantCallback callback;

    public NearbyRestaurantCallback(PartnerRestaurantCallback partnerRestaurantCallback) {
        callback = partnerRestaurantCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        callback.activity.dismissProgressDialog();
        if (success) {
            try {
                // Any exception while parsing is printed and swallowed, so the help overlay below
                // is still requested.
                callback.activity.parseGetNearbyRestaurant(response, callback.reload);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The overlay is keyed by "HELP_TWO" and tied to the activity.
            OverlayDialogHelper.showOverlayOnce("HELP_TWO", callback.activity);
        } else {
            // An error response only shows its MESSAGE text and leaves the screen's views as they
            // are.
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String message) {
        callback.activity.dismissProgressDialog();
        // On failure the main layout is swapped for the no-internet view.
        callback.activity.llMain.setVisibility(View.GONE);
        callback.activity.rlNoInternet.setVisibility(View.VISIBLE);
    }
}
