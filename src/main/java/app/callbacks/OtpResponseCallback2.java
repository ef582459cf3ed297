/*
 * Parser callback for the OTP step reached from TrueProfileCallback, whose activity and profile it
 * reads. Success passes RESULT and the profile to otpResponse. A failed reply, a thrown exception
 * or a parse failure closes the progress dialog here.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OtpResponseCallback2 implements ResponseParser.ResponseParserCallback {
    public final TrueProfileCallback parent;

    public OtpResponseCallback2(TrueProfileCallback c) {
        this.parent = c;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        try {
            if (success) {
                JSONObject result = response.optJSONObject("RESULT");
                parent.activity.otpResponse(result, parent.profile);
                return;
            }
            parent.activity.dismissProgressDialog();
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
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
