/*
 * Handles the parsed change-mobile reply, reaching the OTP screen through its parent request
 * callback; the progress dialog is closed on every path.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ChangeMobileResponseCallback implements ResponseParser.ResponseParserCallback {

    public final ChangeMobileRequestCallback parent;

    public ChangeMobileResponseCallback(ChangeMobileRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        parent.activity.dismissProgressDialog();
        // On success the screen's parseChangeMobileNo continues the flow; otherwise the server's
        // MESSAGE field is toasted when it has text.
        if (isSuccess) {
            parent.activity.parseChangeMobileNo();
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        parent.activity.dismissProgressDialog();
    }
}
