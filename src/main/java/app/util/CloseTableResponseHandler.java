/*
 * Applies a parsed close-table reply to the footer view. Every result first saves the app version
 * it carries and clears stored taxes. Success resets the order state and returns to table
 * selection; failure picks a dialog or toast from STATUS.
 */
package app.util;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;

import org.json.JSONObject;

public class CloseTableResponseHandler implements ResponseParser.ResponseParserCallback {
    public final CloseTableCallback parent;

    public CloseTableResponseHandler(CloseTableCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        // Runs before the success check, so taxes are cleared even when the reply reports failure.
        OrderDbHelper.saveAppVersion(result);
        OrderDbHelper.clearTaxes();

        if (success) {
            parent.view.dismissProgress();

            if (success) {
                // The view's context must be a HomeActivity for the cast that follows, or it
                // throws ClassCastException.
                parent.view.clearOrderState();
                ((HomeActivity) parent.view.getContext()).replaceTableSelection();
            }
        } else {
            parent.view.dismissProgress();
            // STATUS 503 shows the restart dialog with the reply's MESSAGE, or the session-expiry
            // text when MESSAGE is absent; 509 shows the mobile-number dialog; any other status
            // toasts MESSAGE.
            if (result.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(parent.view.getContext(), result.optString("MESSAGE", parent.view.getContext().getString(R.string.dialog_session_expire_msg)), parent.view.getContext().getString(R.string.dialog_session_expire_title));
            }else if (result.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(parent.view.getContext(), parent.view.getContext().getString(R.string.dialog_report_abuse_msg), parent.view.getContext().getString(R.string.dialog_report_abuse_title));
            }else {
                ToastHelper.showToastIfText(result.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        // A parse failure only hides the progress, with no message.
        parent.view.dismissProgress();
    }
}
