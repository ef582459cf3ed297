/*
 * Handles a parsed server response for the activity held by MasterActivityCallback. It first saves
 * the app version, then branches. On success it logs out and restarts HomeActivity as a fresh
 * task. STATUS 503 and 509 each show a dialog, and 500 opens a rating screen using data from
 * RESULT and updates the shared email-verification fields in AppConfig. Any other status shows
 * MESSAGE as a toast.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class HomeRedirectCallback implements ResponseParser.ResponseParserCallback {
    public final MasterActivityCallback owner;

    public HomeRedirectCallback(MasterActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        // Runs before the status check, so the version is stored for failed responses as well as
        // successful ones.
        OrderDbHelper.saveAppVersion(response);

        if (statusOk) {
            // logout(true) runs before HomeActivity starts. CLEAR_TASK together with NEW_TASK
            // removes every activity already in the task, so back cannot return to this screen.
            OrderDbHelper.logout(true);
            Intent intent = new Intent(owner.activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(intent);
            owner.activity.finish();
            // Passing zero for both animation resources turns off the transition that would follow
            // finish().
            owner.activity.overridePendingTransition(0, 0);
        }
        else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(owner.activity, response.optString("MESSAGE", owner.activity.getString(R.string.dialog_session_expire_msg)), owner.activity.getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.activity, owner.activity.getString(R.string.dialog_report_abuse_msg), owner.activity.getString(R.string.dialog_report_abuse_title));
        } else if (response.optInt("STATUS") == 500) {
            Intent intent;
            // The stored prepayment flag, not the one in the response, picks the rating activity;
            // only "1" (ignoring case) selects the prepayment variant.
            if (AppPrefs.getInstance(owner.activity).getPrepaymentApplicable().equalsIgnoreCase("1")){
                intent = new Intent(owner.activity, RatingActivityPrepayment.class);
            }else {
                intent = new Intent(owner.activity, RatingActivity.class);
            }
            // order_id and token_number are added only when their keys exist, so the rating screen
            // may receive neither extra.
            if (response.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", response.optJSONObject("RESULT").optString("order_id"));
            }
            if (response.optJSONObject("RESULT").has("token_number")) {
                intent.putExtra("token_number", response.optJSONObject("RESULT").optString("token_number", ""));
            }
            // branch_name and is_prepayment_applicable are always sent: taken from order_detail
            // when it exists, with defaults "" and "0", and set to those same defaults when it
            // does not.
            if (response.optJSONObject("RESULT").has("order_detail")) {
                intent.putExtra("branch_name", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            }else{
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            intent.putExtra("counter_text_title", response.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", response.optJSONObject("RESULT").optString("counter_text_description", ""));
            intent.putExtra("socket", true);
            intent.putExtra("message", response.optString("MESSAGE"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only a value of "0" marks the email as unverified; a missing key gives "", which
            // counts as verified and clears the verify text.
            if (response.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")){
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText  = response.optJSONObject("RESULT").optString("email_verify_text");
            }else{
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            owner.activity.startActivity(intent);
        }
        else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errMsg) {

    }
}
