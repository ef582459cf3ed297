/*
 * Applies the parsed reply to the cancel-order removal request. Progress is hidden, the app
 * version saved and taxes cleared before any branch. Success clears the order state and replaces
 * the table selection in HomeActivity, whose type the context must have. STATUS 503 and 509 show
 * dialogs, 500 opens a rating screen built from RESULT, and other failures toast MESSAGE.
 */
package app.util;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;

import org.json.JSONObject;

public class ReviewOrRatingResponseHandler implements ResponseParser.ResponseParserCallback {
    public final ReviewOrRatingCallback parent;

    public ReviewOrRatingResponseHandler(ReviewOrRatingCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        // Hiding progress first covers every branch below, including the activity launch.
        parent.parent.view.dismissProgress();

        OrderDbHelper.saveAppVersion(result);
        OrderDbHelper.clearTaxes();

        if (success) {
            parent.parent.view.clearOrderState();
            ((HomeActivity) parent.parent.view.getContext()).replaceTableSelection();
        } else if (result.optInt("STATUS") == 503) {
            // The restart dialog uses the reply's MESSAGE, or the session-expiry text when MESSAGE
            // is absent.
            ImageUtils.showRestartDialog(parent.parent.view.getContext(), result.optString("MESSAGE", parent.parent.view.getContext().getString(R.string.dialog_session_expire_msg)), parent.parent.view.getContext().getString(R.string.dialog_session_expire_title));

        }else if (result.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(parent.parent.view.getContext(), parent.parent.view.getContext().getString(R.string.dialog_report_abuse_msg), parent.parent.view.getContext().getString(R.string.dialog_report_abuse_title));
        }else if (result.optInt("STATUS") == 500) {
            Intent intent;
            // The stored prepayment flag, not the reply, picks the screen: "1" in any case gives
            // RatingActivityPrepayment, anything else gives RatingActivity.
            if(AppPrefs.getInstance(parent.parent.view.getContext()).getPrepaymentApplicable().equalsIgnoreCase("1"))
                intent=new Intent(parent.parent.view.getContext(), RatingActivityPrepayment.class);
            else
                intent=new Intent(parent.parent.view.getContext(), RatingActivity.class);

            // Optional keys are copied only when present. order_detail supplies branch_name and
            // is_prepayment_applicable, which default to empty and "0" when the object or field is
            // missing, so both extras are always set.
            if(result.optJSONObject("RESULT").has("order_id"))
                intent.putExtra("orderId", result.optJSONObject("RESULT").optString("order_id"));
            if(result.optJSONObject("RESULT").has("token_number"))
                intent.putExtra("token_number", result.optJSONObject("RESULT").optString("token_number", ""));
            if(result.optJSONObject("RESULT").has("order_detail")){
                intent.putExtra("branch_name", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            }else {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            // Counter title and description default to empty strings.
            intent.putExtra("counter_text_title", result.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", result.optJSONObject("RESULT").optString("counter_text_description", ""));

            intent.putExtra("socket", true);
            intent.putExtra("message", result.optString("MESSAGE"));
            // The two flags start the rating screen in a new task and clear the existing one, so
            // back navigation cannot return to the order screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // is_verify_email_address "0" stores unverified plus the prompt text in static
            // AppConfig. Any other value, or a missing key (read as empty), stores verified with
            // no text.
            if (result.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = result.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            // Started after AppConfig is updated, so the new screen already sees the current
            // verification state.
            parent.parent.view.getContext().startActivity(intent);
        } else {
            ToastHelper.showToastIfText(result.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        // A parse failure only dismisses the progress.
        parent.parent.view.dismissProgress();
    }
}
