/*
 * Reacts to the parsed OTP send reply: success clears the PIN entry, resets the countdown text and
 * starts the timer, while failure toasts the server MESSAGE.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppLogger;
import app.util.ToastHelper;

public class OtpSentCallback implements ResponseParser.ResponseParserCallback {

    public final OtpCallback parent;

    public OtpSentCallback(OtpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        parent.activity.dismissProgressDialog();

        if (isSuccess) {
            try {

                AppLogger.logVerbose("OTP response: " + json.toString());
                // The text is reset by initOTPTextTime before startTimer begins counting; any
                // exception here is only printed, and the dialog has already closed.
                parent.activity.pinEntryView.clearText();
                parent.activity.initOTPTextTime();
                parent.activity.startTimer();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        parent.activity.dismissProgressDialog();
    }
}
