/*
 * Handles the parsed unreserve reply. A success raises the stored request-to-manager count by one
 * and shows a confirmation dialog, and a failure toasts the server message. The footer's progress
 * is hidden afterwards on every path.
 */
package app.util;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;

public class UnreserveResponseHandler2 implements ResponseParser.ResponseParserCallback {

    public final UnreserveRequestCallback owner;

    public UnreserveResponseHandler2(UnreserveRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        if (success) {
            // A stored count of 0 becomes 1 after the first successful request.
            AppPrefs.getInstance(owner.view.getContext()).setRequestToManagerLimit(
                    AppPrefs.getInstance(owner.view.getContext()).getRequestToManagerLimit() + 1);

            new OkDialog(
                    owner.view.getContext(),
                    new UnreserveDialogDismissListener(this),
                    "Your request to unreserve has been sent to the manager.",
                    "Manager"
            ).show();
        } else
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        // Runs after the dialog or the toast, so the progress is hidden even when the server
        // reports failure.
        owner.view.dismissProgress();
    }

    @Override
    public void onFailure(String response) {
        owner.view.dismissProgress();
    }
}
