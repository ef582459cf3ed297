/*
 * Handles the parsed reply to a rating submission. A failure toasts the message, and a success on
 * a screen opened from an invoice sets the shared feedback flag.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppLogger;
import app.util.ToastHelper;

public class RatingResponseCallback2 implements ResponseParser.ResponseParserCallback {
    public final RatingCallback2 parent;
    public RatingResponseCallback2(RatingCallback2 p) { this.parent=p; }
    @Override public void onResult(JSONObject r, boolean s, String m) {
        AppLogger.logError("Response add rating: " + r.toString());
        if (!s) {
            ToastHelper.showToastIfText(r.optString("MESSAGE"));
        } else {
            if (parent.activity.isFromInvoice) {
                AppState.isFeedbackSubmitted = true;
            }
        }
        // Runs whether or not the server accepted the rating, writing the item id and value from
        // RatingCallback2 to the local store.
        OrderDbHelper.updateTokenAmount(parent.rating.getId(), parent.ratingValue);

        parent.activity.dismissProgressDialog();
    }
    @Override public void onFailure(String st) { parent.activity.dismissProgressDialog(); }
}
