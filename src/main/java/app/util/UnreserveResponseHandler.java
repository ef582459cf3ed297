/*
 * Reports the result of an unreserve request. Success raises the stored companion-request count by
 * one and shows a confirmation dialog; failure toasts the reply's MESSAGE.
 */
package app.util;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;

import org.json.JSONObject;

public class UnreserveResponseHandler implements ResponseParser.ResponseParserCallback {
    public final UnreserveCallback parent;

    public UnreserveResponseHandler(UnreserveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        if(success) {
            // Reads the stored count and writes it back plus one, so a stored 2 becomes 3. Only
            // successful replies are counted.
            AppPrefs.getInstance(parent.view.getContext()).setRequestToCompanionLimit(AppPrefs.getInstance(parent.view.getContext()).getRequestToCompanionLimit() + 1);
            new OkDialog(parent.view.getContext(), new UnreserveDismissListener(this),
                    "Your request to unreserve has been sent to the companion." , "Companion").show();
        }else{
            String toast = result.optString("MESSAGE");
            ToastHelper.showToastIfText(toast);
        }
        // Progress is hidden after either branch has shown its dialog or toast.
        parent.view.dismissProgress();
    }

    @Override
    public void onFailure(String failureMessage) {
        // A parse failure only dismisses the progress.
        parent.view.dismissProgress();
    }
}
