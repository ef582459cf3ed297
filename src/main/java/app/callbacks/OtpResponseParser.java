/*
 * Routes a parsed OTP reply back into OTPActivity. On success it either continues a mobile-number
 * change or hands RESULT to otpResponse. Otherwise it closes the dialog and shows the server
 * message.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OtpResponseParser implements ResponseParser.ResponseParserCallback {
    public final OtpRequestCallback parent;

    public OtpResponseParser(OtpRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        try {
            if (isSuccess) {
                // When the screen was opened from profile info, success goes straight to
                // callChangeMobileNo and RESULT is not read.
                if (parent.activity.isFromProfileInfo) {
                    parent.activity.callChangeMobileNo();
                    return;
                }
                JSONObject result = response.optJSONObject("RESULT");
                parent.activity.otpResponse(result);
            } else {

                parent.activity.dismissProgressDialog();
                ToastHelper.showToastIfText(response.optString("MESSAGE"));
            }

        } catch (Exception e) {
            parent.activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialog();
    }
}
