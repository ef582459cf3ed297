/*
 * Handles the parsed reply to the place-order request made by MakeAPaymentCallback, and reaches
 * the activity and message through that owner. On success it logs a payment-initiated analytics
 * event and fires the follow-up payment-mode request, whose reply goes to RatingRetryCallback. On
 * failure it branches on STATUS: a session-restart dialog, a mobile-number dialog, an undo dialog,
 * a jump to a rating screen with order details, a forced logout to HomeActivity, or a toast.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.model.OrderInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class PlaceOrderResponseCallback implements ResponseParser.ResponseParserCallback {

    public final MakeAPaymentCallback owner;

    public PlaceOrderResponseCallback(MakeAPaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        owner.activity.dismissProgressDialog();
        // The app version in the response is saved whether or not the call succeeded.
        OrderDbHelper.saveAppVersion(response);
        if (isSuccess) {
            OrderInfo orderInfo = OrderDbHelper.getSelectedBranch();
            // The login flag is true for either social login. The prepayment and pay-later flags
            // are true when their stored value is "1".
            AnalyticsHelper.logPaymentInitiated(orderInfo.getName(), orderInfo.getName(),
                    orderInfo.getId(), owner.message, "ByPass",
                    OrderDbHelper.getUserProfile().getUserId(), "",
                    OrderDbHelper.getUserProfile().getEmail(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isGoogleLogin() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFacebookLogin(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPayLaterFlag().equalsIgnoreCase("1"),
                    SharedPrefs.getString("PREF_CITY_NAME", ""));
            // The next request is sent only on success. It reuses owner.message as a parameter and
            // passes this object as the owner of RatingRetryCallback.
            ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildPaymentModeParams("Pay With Paytm", owner.message)).enqueue(new RatingRetryCallback(this));
        } else {
            // STATUS is read with optInt, so a missing status becomes 0 and falls through to the
            // toast.
            if (response.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.activity, response.optString("MESSAGE", owner.activity.getString(R.string.dialog_session_expire_msg)),
                        owner.activity.getString(R.string.dialog_session_expire_title));
            } else if (response.optInt("STATUS") == 509) {

                ImageUtils.showMobileNumberDialog(owner.activity,
                        owner.activity.getString(R.string.dialog_report_abuse_msg),
                        owner.activity.getString(R.string.dialog_report_abuse_title));
            } else if (response.optInt("STATUS") == 510) {
                // Status 510 builds an OkDialog from RESULT's undo_message and undo_title. Its OK
                // handler, UndoDialogListener, calls resetQRCode on the activity.
                OkDialog dialog = new OkDialog(owner.activity, new UndoDialogListener(this),
                        response.optJSONObject("RESULT").optString("undo_message"), response.optJSONObject("RESULT").optString("undo_title"));
                dialog.show();
            } else if (response.optInt("STATUS") == 500) {
                Intent intent;
                // Status 500 opens the prepayment rating screen when the stored prepayment flag is
                // "1", and the plain rating screen otherwise.
                if (AppPrefs.getInstance(owner.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    intent = new Intent(owner.activity, RatingActivityPrepayment.class);
                } else {
                    intent = new Intent(owner.activity, RatingActivity.class);
                }
                // Without order_detail, branch_name is empty and is_prepayment_applicable defaults
                // to "0".
                if (response.optJSONObject("RESULT").has("order_detail")) {
                    intent.putExtra("branch_name", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                    intent.putExtra("is_prepayment_applicable", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
                } else {
                    intent.putExtra("branch_name", "");
                    intent.putExtra("is_prepayment_applicable", "0");
                }
                intent.putExtra("counter_text_title", response.optJSONObject("RESULT").optString("counter_text_title", ""));
                intent.putExtra("counter_text_description", response.optJSONObject("RESULT").optString("counter_text_description", ""));
                if (response.optJSONObject("RESULT").has("order_id")) {
                    intent.putExtra("orderId", response.optJSONObject("RESULT").optString("order_id"));
                }
                if (response.optJSONObject("RESULT").has("token_number")) {
                    intent.putExtra("token_number", response.optJSONObject("RESULT").optString("token_number", ""));
                }
                intent.putExtra("socket", true);
                intent.putExtra("message", response.optString("MESSAGE"));
                // CLEAR_TASK together with NEW_TASK makes the rating screen the only activity, so
                // Back cannot return to the ordering screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Email state is kept in the static AppConfig fields. Only an explicit "0" marks
                // the email unverified; a missing value counts as verified.
                if (response.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false;
                    AppConfig.emailVerifyText = response.optJSONObject("RESULT").optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true;
                    AppConfig.emailVerifyText = "";
                }
                owner.activity.startActivity(intent);
            } else if (response.optInt("STATUS") == 501) {
                // Status 501 logs out through OrderDbHelper.logout(true), restarts on HomeActivity
                // in a fresh task and finishes this activity.
                OrderDbHelper.logout(true);
                Intent intent = new Intent(owner.activity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.activity.startActivity(intent);
                owner.activity.finish();
            } else {
                ToastHelper.showToastIfText(response.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // A parse failure only closes the dialog. No message is shown and the app version is not
        // saved.
        owner.activity.dismissProgressDialog();
    }
}
