/*
 * Handles the parsed verify-email reply. Every outcome dismisses the host's progress dialog, and a
 * successful one also shows the server MESSAGE in an OK dialog titled "Verify Email". Unlike
 * ProfileVerifyResponseCallback, it stores nothing and changes no view.
 */
package app.callback;

import com.drasafen.HomeActivity;

import app.api.ResponseParser;
import app.dialog.OkDialog;

import org.json.JSONObject;

/**
 * ResponseParserCallback for the "verify email address" API response.
 */
public class VerifyEmailResponseCallback implements ResponseParser.ResponseParserCallback {

    public final VerifyEmailRequestCallback callback;

    public VerifyEmailResponseCallback(VerifyEmailRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        if (success) {
            // The text comes from the MESSAGE key of the JSON, not from the message argument.
            final String messageValue = result.optString("MESSAGE");
            OkDialog okDialog = new OkDialog(callback.fragment.getHostActivity(),
                    new VerifyEmailDismissListener(this), messageValue, "Verify Email");
            okDialog.show();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
    }
}
