/*
 * Acts on the server's parsed reply to a payment request. It first closes the progress dialog and
 * saves the app version. On success it only toasts the message. On failure it dispatches on the
 * STATUS code: 503 shows a restart dialog, 509 the mobile number dialog, 510 an undo dialog whose
 * OK resets the QR code, 500 opens a rating screen as a fresh task, 501 logs out and restarts at
 * home, and any other code toasts the message.
 */
package app.callbacks;

import android.content.Intent;

import app.session.AppPrefs;
import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.ImageUtils;
import app.util.ToastHelper;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import org.json.JSONObject;

public class MakeAPaymentResponseCallback implements ResponseParser.ResponseParserCallback {
    public final MakeAPaymentRequestCallback parent;
    public MakeAPaymentResponseCallback(MakeAPaymentRequestCallback p) { this.parent=p; }
    @Override public void onResult(JSONObject r, boolean s, String m) {
        parent.activity.dismissProgressDialog();
        // This runs for success and failure alike, before any branching.
        OrderDbHelper.saveAppVersion(r);
        if (s) {
            ToastHelper.showToast(r.optString("MESSAGE"));
        } else {
            if (r.optInt("STATUS") == 503) {
                // Falls back to the local session-expired text when the reply has no MESSAGE.
                ImageUtils.showRestartDialog(parent.activity,
                        r.optString("MESSAGE", parent.activity.getString(R.string.dialog_session_expire_msg)),
                        parent.activity.getString(R.string.dialog_session_expire_title));
            } else if (r.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(parent.activity, parent.activity.getString(R.string.dialog_report_abuse_msg),
                        parent.activity.getString(R.string.dialog_report_abuse_title));
            } else if (r.optInt("STATUS") == 510) {
                // Title and message come from RESULT. UndoDialogListener2 calls back into the
                // activity through this object.
                new OkDialog(parent.activity, new UndoDialogListener2(this),
                        r.optJSONObject("RESULT").optString("undo_message"),
                        r.optJSONObject("RESULT").optString("undo_title")).show();
            } else if (r.optInt("STATUS") == 500) {
                Intent in;
                // The prepayment preference, compared to "1" ignoring case, decides which rating
                // screen opens.
                if (AppPrefs.getInstance(parent.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    in = new Intent(parent.activity, RatingActivityPrepayment.class);
                } else {
                    in = new Intent(parent.activity, RatingActivity.class);
                }
                in.putExtra("branch_name", r.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name",""));
                in.putExtra("counter_text_title", r.optJSONObject("RESULT").optString("counter_text_title",""));
                in.putExtra("counter_text_description", r.optJSONObject("RESULT").optString("counter_text_description",""));
                in.putExtra("orderId", r.optJSONObject("RESULT").optString("order_id"));
                in.putExtra("socket", true);
                in.putExtra("message", r.optString("MESSAGE"));
                // The shared AppConfig keeps the verification state. "0" marks the email as
                // unverified and stores the prompt text, and any other value marks it verified and
                // clears the text.
                if (r.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false; AppConfig.emailVerifyText = r.optJSONObject("RESULT").optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true; AppConfig.emailVerifyText = "";
                }
                // CLEAR_TASK together with NEW_TASK empties the back stack, so the rating screen
                // starts alone.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(in);
            } else if (r.optInt("STATUS") == 501) {
                // After logout, home starts as a new task and this activity finishes.
                OrderDbHelper.logout(true);
                Intent i = new Intent(parent.activity, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(i);
                parent.activity.finish();
            } else {
                // Any other status only shows the server message.
                ToastHelper.showToastIfText(r.optString("MESSAGE"));
            }
        }
    }
    /**
     * A parse failure only closes the progress dialog, with no message shown.
     */
    @Override public void onFailure(String st) { parent.activity.dismissProgressDialog(); }
}
