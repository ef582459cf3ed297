/*
 * Handles the parsed response of the call made by ActivityRequestCallback. On success it calls
 * OrderDbHelper.logout(true) and then finishes the activity reached three owner links up;
 * otherwise it toasts the server MESSAGE. Nothing is done in onFailure.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

public class FinishActivityHandler implements ResponseParser.ResponseParserCallback {

    public final ActivityRequestCallback owner;

    public FinishActivityHandler(ActivityRequestCallback cb) {
        this.owner = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        if (success) {
            OrderDbHelper.logout(true);
            owner.owner.owner.activity.finishActivity();
        } else {
            ToastHelper.showToastIfText(obj.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
