/*
 * Handles the parsed email-verification reply for ProfileFragment. Every outcome dismisses the
 * host's progress dialog. Only a successful reply shows the MESSAGE from the JSON in an OK dialog.
 * When RESULT also carries the verification flag, the flag is saved to AppPrefs, and for a
 * verified address the fragment's data is marked as loaded and the verify view is set to its
 * verified state.
 */
package app.callback;

import android.view.View;

import android.support.v4.content.ContextCompat;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.session.AppPrefs;

import org.json.JSONObject;

/**
 * ResponseParserCallback for profile email verification.
 */
public class ProfileVerifyResponseCallback implements ResponseParser.ResponseParserCallback {

    public final ProfileVerifyCallback owner;

    public ProfileVerifyResponseCallback(ProfileVerifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
        if (success) {
            final String messageValue = result.optString("MESSAGE");
            OkDialog okDialog = new OkDialog(owner.fragment.getHostActivity(),
                    new ProfileVerifyOkListener(this), messageValue, "Verify Email");
            okDialog.show();

            JSONObject resultAPI = result.optJSONObject("RESULT");
            // The flag is stored whenever the key exists, defaulting to "0"; the view changes only
            // for "1" (in any case), so a "0" reply updates prefs but leaves the view as it was.
            if (resultAPI != null && resultAPI.has("is_verify_email_address")) {
                AppPrefs.getInstance(owner.fragment.getHostActivity()).setVerifyEmailAddress(resultAPI.optString("is_verify_email_address", "0"));
                if (resultAPI.optString("is_verify_email_address").equalsIgnoreCase("1")) {
                    ProfileFragment.setDataLoadedOf(owner.fragment, true);
                    ProfileFragment.getVerifyEmailViewOf(owner.fragment).setVisibility(View.VISIBLE);
                    ProfileFragment.getVerifyEmailViewOf(owner.fragment).setText("verified");
                    ProfileFragment.getVerifyEmailViewOf(owner.fragment).setTextColor(ContextCompat.getColor(
                            owner.fragment.getHostActivity(), R.color.color_positive));
                    // Disabled so that the verified label no longer takes taps.
                    ProfileFragment.getVerifyEmailViewOf(owner.fragment).setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
    }
}
