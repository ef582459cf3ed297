package app.callbacks;

import org.json.JSONObject;

import app.api.AppState;
import app.api.RefreshFlags;
import app.api.ResponseParser;
import app.util.ToastHelper;

/**
 * Handles the parsed feedback reply: the progress dialog is dismissed, the refresh and reload
 * flags are raised, any server message is shown and the activity is closed.
 */
public class FeedbackParseCallback implements ResponseParser.ResponseParserCallback {
    public final FeedbackCallback owner;

    public FeedbackParseCallback(FeedbackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMessage) {
        this.owner.activity.dismissProgressDialog();
        // The flags are set even when isSuccess is false, since onResult never checks it.
        AppState.isFeedbackSubmitted = true;
        RefreshFlags.reloadRequired = true;
        ToastHelper.showToastIfText(json.optString("MESSAGE"));
        this.owner.activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        this.owner.activity.dismissProgressDialog();
    }
}
