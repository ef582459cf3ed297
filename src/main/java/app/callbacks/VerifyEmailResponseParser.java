/*
 * Handles the parsed verify-email reply. Progress is hidden first. On success the server message
 * is shown in an OK dialog. When RESULT carries is_verify_email_address, that value is saved in
 * preferences. A value of "1" sets the activity's first-time flag and turns the verify label into
 * a disabled, positive-coloured "verified" text.
 */
package app.callbacks;

import android.view.View;

import android.support.v4.content.ContextCompat;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;

import com.drasafen.R;

import org.json.JSONObject;

public class VerifyEmailResponseParser implements ResponseParser.ResponseParserCallback {
    public final VerifyEmailCallback owner;

    public VerifyEmailResponseParser(VerifyEmailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String error) {
        owner.activity.dismissProgressDialog();
        if (success) {
            final String message = json.optString("MESSAGE");
            new OkDialog(owner.activity, new OkDialogListener(this), message,
                    "Verify Email").show();
            final JSONObject jsoN = json.optJSONObject("RESULT");
            if (jsoN != null && jsoN.has("is_verify_email_address")) {
                // Whatever value the server sent is saved, but only "1", compared ignoring case,
                // updates the screen.
                AppPrefs.getInstance(owner.activity).setVerifyEmailAddress(jsoN.optString("is_verify_email_address", "0"));
                if (jsoN.optString("is_verify_email_address").equalsIgnoreCase("1")) {
                    owner.activity.isFirstTime = true;
                    owner.activity.tvVerifyEmail.setVisibility(View.VISIBLE);
                    owner.activity.tvVerifyEmail.setText("verified");
                    owner.activity.tvVerifyEmail.setTextColor(ContextCompat.getColor(owner.activity, R.color.color_positive));
                    // Disabling the label stops further verify taps once the address is verified.
                    owner.activity.tvVerifyEmail.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        owner.activity.dismissProgressDialog();
    }
}
