/*
 * Copies a successful refer-and-earn response into preferences and then refreshes the fragment.
 * Progress is dismissed whatever the outcome. On success each RESULT field is written to AppPrefs
 * and the logo title to SharedPrefs, and populateViews is called only after all of those writes. A
 * failed result shows no message.
 */
package app.callback;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class ReferResponseCallback implements ResponseParser.ResponseParserCallback {
    public final ReferCallback owner;

    public ReferResponseCallback(ReferCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        owner.fragment.dismissProgress();

        if (isSuccess) {
            JSONObject result = jsonResponse.optJSONObject("RESULT");

            // Fields missing from RESULT fall back to the defaults given: empty text for the
            // applicability flag, code and descriptions, and "0" for the two email flags. For
            // example, an absent is_verify_email_address stores "0".
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setReferApplicable(result.optString("is_refer_applicable", ""));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setCodeDesc(result.optString("code_desc", ""));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setReferCode(result.optString("refer_code", ""));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setReferDesc(result.optString("refer_desc", ""));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setShareDesc(result.optString("share_desc", ""));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setReferSubject(result.optString("refer_subject", "Share SampleApp, Earn Rewards"));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setReferShareWith(result.optString("refer_share_with", "Share with"));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setShareCopyText(result.optString("share_copy_text", "Your share message is copied to clipboard"));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setVerifyEmailAddress(result.optString("is_verify_email_address", "0"));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setCanShareWithoutVerifyEmail(result.optString("can_share_without_verify_email", "0"));
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setVerifyEmailText(result.optString("email_text", "Want to refer and earn? Kindly verify your registered email ID"));
            // Unlike the literal defaults above, this fallback comes from a string resource read
            // through the host activity, so it follows the app's resource configuration.
            SharedPrefs.putString("PREF_REFER_LOGO_TITEL",
                    result.optString("refer_earn_logo_title", owner.fragment.getHostActivity().getString(R.string.share_drasafen_earn_rewards)));

            owner.fragment.populateViews();
        }
    }

    @Override
    public void onFailure(String message) {
        owner.fragment.dismissProgress();
    }
}
