/*
 * Handles the parsed bypass payment response for the activity and extra held by
 * QRCodePaymentCallback3, dismissing progress and saving version data before any branching.
 * Success logs the payable order and enqueues a second payment call whose callbacks lead to the
 * invoice. Other results branch on STATUS to a dialog, the invoice screen, a return to
 * HomeActivity, or a toast.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.InvoiceActivity;
import com.drasafen.R;
import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class PaytmBypassResponseHandler implements ResponseParser.ResponseParserCallback {

    public final QRCodePaymentCallback3 owner;

    public PaytmBypassResponseHandler(QRCodePaymentCallback3 cb) {
        this.owner = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        owner.activity.dismissProgressDialog();
        OrderDbHelper.saveAppVersion(obj);
        if (success) {
            // Branch, restaurant and extra come from the owning activity, and the amount and flags
            // come from AppPrefs. The prepayment and token flags are true only for "1", ignoring
            // case. The boolean before them is true when either the food-court or the cinema
            // without-branch setting is.
            AnalyticsHelper.logPayableOrder(owner.activity.branchId, owner.activity.tvBranchName.getText().toString(), owner.activity.restaurantId, owner.extra, "ByPass", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), "", "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
            // The new PaymentInvoiceCallback keeps this handler, so its chain can reach
            // owner.activity and owner.extra when the call completes.
            ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildPaymentModeParams("Pay With Paytm", owner.extra)).enqueue(new PaymentInvoiceCallback(this));
        } else if (obj.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(owner.activity, obj.optString("MESSAGE", owner.activity.getString(R.string.dialog_session_expire_msg)), owner.activity.getString(R.string.dialog_session_expire_title));
        } else if (obj.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.activity, owner.activity.getString(R.string.dialog_report_abuse_msg), owner.activity.getString(R.string.dialog_report_abuse_title));
        } else if (obj.optInt("STATUS") == 510) {
            // STATUS 510 shows an OK dialog with RESULT's undo title and message; pressing OK
            // resets the QR code through ResetQrDialogListener.
            new OkDialog(owner.activity, new ResetQrDialogListener(this), obj.optJSONObject("RESULT").optString("undo_message"), obj.optJSONObject("RESULT").optString("undo_title")).show();
        } else if (obj.optInt("STATUS") == 500) {
            // STATUS 500 opens InvoiceActivity marked as coming from an order, and adds orderId
            // only when RESULT has it.
            Intent intent = new Intent(owner.activity, InvoiceActivity.class);
            intent.putExtra("is_from_order", true);
            if (obj.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", obj.optJSONObject("RESULT").optString("order_id"));
            }
            // clear the back stack and start in a new task
            intent.addFlags(32768);
            intent.addFlags(268435456);
            // The shared AppConfig flags mark the email unverified only when
            // is_verify_email_address is "0", ignoring case.
            if (obj.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = obj.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            owner.activity.startActivity(intent);
        } else if (obj.optInt("STATUS") == 501) {
            // STATUS 501 calls logout(true), restarts HomeActivity with the same two flags as the
            // 500 branch, then finishes this activity.
            OrderDbHelper.logout(true);
            Intent intent = new Intent(owner.activity, HomeActivity.class);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        } else {
            ToastHelper.showToastIfText(obj.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String str) {
        owner.activity.dismissProgressDialog();
    }
}
