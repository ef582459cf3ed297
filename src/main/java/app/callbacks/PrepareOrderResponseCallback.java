/*
 * Completes the saved-order delete. The server message is toasted in every case. On success, the
 * saved order count drops by one, shared flags mark the order lists for refresh, and the screen
 * closes.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.util.ToastHelper;

public class PrepareOrderResponseCallback implements ResponseParser.ResponseParserCallback {
    public final PrepareOrderRequestCallback parent;
    public PrepareOrderResponseCallback(PrepareOrderRequestCallback p) { this.parent=p; }
    @Override public void onResult(JSONObject r, boolean s, String m) {
        // parent.parent is the dialog listener, which holds the activity.
        parent.parent.activity.dismissProgressDialog();
        ToastHelper.showToastIfText(r.optString("MESSAGE"));
        if (s) {
            AnalyticsHelper.trackOrders();
            OrderDbHelper.decrementSavedOrderCount();
            AppState.ordersUpdated = true;
            AppState.refreshSavedOrders = true;
            parent.parent.activity.finish();
        }
    }
    @Override public void onFailure(String st) { parent.parent.activity.dismissProgressDialog(); }
}
