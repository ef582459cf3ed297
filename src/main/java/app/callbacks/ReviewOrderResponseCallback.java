/*
 * Completes the review-order request. On success it clears the branch, order and stored data,
 * empties the table and session id, resets the QR-code preferences and closes the screen.
 * Otherwise it shows the server message.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.util.ToastHelper;

public class ReviewOrderResponseCallback implements ResponseParser.ResponseParserCallback {

    public final ReviewOrderCallback parent;

    public ReviewOrderResponseCallback(ReviewOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        parent.activity.dismissProgressDialog();
        if (isSuccess) {

            // These clears match those of QrOrderClearCallback, but here they run only on success.
            OrderDbHelper.clearSelectedBranch();
            OrderDbHelper.clearOrderAndDetailsIfAny();
            OrderDbHelper.clearAllData("");

            AppPrefs.getInstance(parent.activity).clearTable();
            AppPrefs.getInstance(parent.activity).setSessionId("");
            SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
            SharedPrefs.putString("PREF_QR_CODE", "");
            parent.activity.finish();

        } else {
            // Nothing is cleared on this path, so the order stays and the screen remains open.
            ToastHelper.showToast(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        parent.activity.dismissProgressDialog();
    }
}
