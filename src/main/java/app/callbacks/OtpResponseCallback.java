/*
 * Passes a parsed OTP reply to the mobile number screen when it carries a positive STATUS, and
 * otherwise shows its message.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppLogger;
import app.util.ToastHelper;

public class OtpResponseCallback implements ResponseParser.ResponseParserCallback {
    public final MobileNumberOtpCallback parent;
    public OtpResponseCallback(MobileNumberOtpCallback p) { this.parent=p; }
    @Override public void onResult(JSONObject r, boolean s, String m) {
        parent.activity.dismissProgressDialog();
        try {
            // optInt gives 0 for a missing STATUS, so a missing, zero or negative value goes to
            // the toast branch.
            if (r.has("STATUS") && r.optInt("STATUS") > 0) {
                AppLogger.logVerbose("OTP response: " + r.toString());
                parent.activity.parseResultOTP(r);
            } else {
                ToastHelper.showToastIfText(r.optString("MESSAGE"));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    @Override public void onFailure(String st) { AppLogger.logVerbose("OTP error: " + st); parent.activity.dismissProgressDialog(); }
}
