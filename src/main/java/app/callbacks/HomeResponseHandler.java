/*
 * Acts on the parsed HomeActivity response. Success calls OrderDbHelper.logout(true), has the
 * activity replace its table selection and posts a ReservedSlotC on the default EventBus. STATUS
 * 503 and 509 show the restart or mobile-number dialogs. STATUS 500 builds a rating-screen intent
 * from RESULT and sets the shared email-verification flags before starting it. Anything else
 * toasts MESSAGE.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.ReservedSlotC;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeResponseHandler implements ResponseParser.ResponseParserCallback {

    public final HomeActivityCallback2 callback;

    public HomeResponseHandler(HomeActivityCallback2 cb) {
        this.callback = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        // This runs before the success check, so version data is saved for every status, including
        // failures.
        OrderDbHelper.saveAppVersion(obj);
        if (success) {
            OrderDbHelper.logout(true);
            callback.activity.replaceTableSelection();
            // Subscribers on the default EventBus get ReservedSlotC only after logout and the
            // table-selection change have run.
            EventBus.getDefault().post(new ReservedSlotC());
        } else if (obj.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(callback.activity, obj.optString("MESSAGE", callback.activity.getString(R.string.dialog_session_expire_msg)), callback.activity.getString(R.string.dialog_session_expire_title));
        } else if (obj.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(callback.activity, callback.activity.getString(R.string.dialog_report_abuse_msg), callback.activity.getString(R.string.dialog_report_abuse_title));
        } else if (obj.optInt("STATUS") == 500) {
            Intent intent;
            // The prepayment preference picks the screen: "1" in any letter case gives
            // RatingActivityPrepayment, and any other value, such as "0", gives RatingActivity.
            if (AppPrefs.getInstance(callback.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                intent = new Intent(callback.activity, RatingActivityPrepayment.class);
            } else {
                intent = new Intent(callback.activity, RatingActivity.class);
            }
            // order_id and token_number are added only when RESULT has them, so a missing key
            // leaves the extra absent instead of empty.
            if (obj.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", obj.optJSONObject("RESULT").optString("order_id"));
            }
            if (obj.optJSONObject("RESULT").has("token_number")) {
                intent.putExtra("token_number", obj.optJSONObject("RESULT").optString("token_number", ""));
            }
            // Without order_detail the branch name is set to "" and prepayment to "0", the same
            // values optString falls back to for missing keys inside it.
            if (obj.optJSONObject("RESULT").has("order_detail")) {
                intent.putExtra("branch_name", obj.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", obj.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            } else {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            intent.putExtra("counter_text_title", obj.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", obj.optJSONObject("RESULT").optString("counter_text_description", ""));
            intent.putExtra("socket", true);
            intent.putExtra("message", obj.optString("MESSAGE"));
            // clear the back stack and start in a new task
            intent.addFlags(32768);
            intent.addFlags(268435456);
            // AppConfig holds static shared state: only "0", ignoring case, marks the email
            // unverified and stores the prompt text. A missing key reads as "" and counts as
            // verified.
            if (obj.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = obj.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            // The intent is started after AppConfig is updated, so the flags are already current
            // when the screen opens.
            callback.activity.startActivity(intent);
        } else {
            ToastHelper.showToastIfText(obj.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
