/*
 * Handles the parsed OTP reply for ChangePhoneNoActivity through host.activity. Both outcomes end
 * with the progress dialog closed.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;

public class OtpResultCallback implements ResponseParser.ResponseParserCallback {

    public final ChangePhoneOtpCallback host;

    public OtpResultCallback(final ChangePhoneOtpCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(JSONObject success, boolean isSuccess, String errorMessage) {

        // parseResultOTP gets the JSON whatever isSuccess is. Its exceptions are logged and
        // swallowed so the dismiss below still runs.
        try {

            host.activity.parseResultOTP(success);

        } catch (Exception e) {

            e.printStackTrace();
        }

        host.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String errorMessage) {

        host.activity.dismissProgressDialog();
    }
}
