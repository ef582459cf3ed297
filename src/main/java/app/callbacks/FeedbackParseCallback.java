package app.callbacks;

import org.json.JSONObject;

import app.api.AppState;
import app.api.RefreshFlags;
import app.api.ResponseParser;
import app.util.ToastHelper;

/**
 * Handles the parsed feedback reply: the progress dialog is dismissed and any server message is
 * shown; on success the refresh and reload flags are raised and the activity is closed.
 */
public class FeedbackParseCallback implements ResponseParser.ResponseParserCallback {
    public final FeedbackCallback owner;

    public FeedbackParseCallback(FeedbackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMessage) {
        this.owner.activity.dismissProgressDialog();
        // The flags are set and the screen is closed only when isSuccess is true.
        ToastHelper.showToastIfText(json.optString("MESSAGE"));
        if (!isSuccess) {
            return;
        }
        AppState.isFeedbackSubmitted = true;
        RefreshFlags.reloadRequired = true;
        this.owner.activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        this.owner.activity.dismissProgressDialog();
    }
}
