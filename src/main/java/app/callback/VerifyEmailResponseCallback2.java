/*
 * Handles the parsed verify-email response for the refer-and-earn screen. Progress is dismissed
 * whatever the outcome. On success, if RESULT.is_verify_email_address equals "1" ignoring case,
 * the code layout is shown, the verify layout hidden and the share button relabelled. Every
 * successful result then shows the server MESSAGE in an OK dialog.
 */
package app.callback;

import android.view.View;


import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;

public class VerifyEmailResponseCallback2 implements ResponseParser.ResponseParserCallback {
    public final ReferAndEarnCallback owner;

    public VerifyEmailResponseCallback2(ReferAndEarnCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        owner.fragment.dismissProgress();
        if (isSuccess) {
            String errorMessage = jsonResponse.optString("MESSAGE");
            if (jsonResponse.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("1")) {
                owner.fragment.codeLayout.setVisibility(View.VISIBLE);
                owner.fragment.verifyLayout.setVisibility(View.GONE);
                owner.fragment.shareButton.setText("SHARE");
            }
            OkDialog o = new OkDialog(owner.fragment.getHostActivity(), new VerifyEmailDialogListener(this), errorMessage, "Verify Email");
            o.show();
        }
    }

    @Override
    public void onFailure(String message) {
        owner.fragment.dismissProgress();
    }
}
