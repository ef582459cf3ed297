/*
 * Handles MasterActivity's parsed response, and closes the progress dialog first on every path,
 * including onFailure. Success notifies the activity's listener with state 9, stores table, branch
 * and order details, clears AppState.masterLoadPending, and may start a follow-up request for the
 * current order's status. STATUS 503 and 509 show dialogs and 500 opens a rating screen. Any other
 * failed status shows MESSAGE as a toast.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.MasterActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.utils.SmartApplication;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class MasterResponseCallback implements ResponseParser.ResponseParserCallback {
    public final MasterCallback owner;

    public MasterResponseCallback(MasterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        owner.activity.dismissProgressDialog();

        if (statusOk) {

            // The listener is optional; when it is null, the state callback is skipped and storing
            // continues.
            if (((MasterActivity) owner.activity).listener != null) {
                ((MasterActivity) owner.activity).listener.onScanStateChanged(9);
            }

            JSONObject result = response.optJSONObject("RESULT");
            // table_detail and branch_detail are each applied only when RESULT contains them as
            // objects.
            JSONObject tableDetail = result.optJSONObject("table_detail");

            if (tableDetail != null) {
                owner.activity.setTableDetail(tableDetail);
            }

            JSONObject branchDetail = result.optJSONObject("branch_detail");
            if (branchDetail != null) {
                // Branch name and prepayment flags are written only while the stored prepayment
                // flag is not "1", so once it is "1", later responses cannot overwrite them here.
                if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    OrderDbHelper.setCurrentBranchName(branchDetail.optString("branch_name"));
                    OrderDbHelper.savePrepaymentFlags(branchDetail);
                }
            }

            OrderDbHelper.saveOrderDetails(result);

            // Cleared only on the success path; error statuses and onFailure leave
            // masterLoadPending as it was.
            AppState.masterLoadPending = false;

            // The status check runs only with a non-empty session id and zero ordered items, so a
            // session with 2 items ordered skips it. Its result goes to ActivityRequestCallback,
            // which receives this object, and "masteractivity" is passed into the call parameters.
            if (!AppPrefs.getInstance(owner.activity).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0) {
                ApiClient.getApiService().checkCurrentOrderStatus(ApiParams.buildMethodCallParams(false, "masteractivity")).enqueue(new ActivityRequestCallback(this));
            }

        } else if (response.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(owner.activity, response.optString("MESSAGE", owner.activity.getString(R.string.dialog_session_expire_msg)), owner.activity.getString(R.string.dialog_session_expire_title));

        } else if (response.optInt("STATUS") == 509) {

            ImageUtils.showMobileNumberDialog(owner.activity, owner.activity.getString(R.string.dialog_report_abuse_msg), owner.activity.getString(R.string.dialog_report_abuse_title));

        } else if (response.optInt("STATUS") == 500) {
            Intent intent;
            // The stored flag, not the response, decides between the prepayment and regular rating
            // activities.
            if (AppPrefs.getInstance(owner.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                intent = new Intent(owner.activity, RatingActivityPrepayment.class);
            } else {
                intent = new Intent(owner.activity, RatingActivity.class);
            }
            if (response.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", response.optJSONObject("RESULT").optString("order_id"));
            }
            if (response.optJSONObject("RESULT").has("token_number")) {
                intent.putExtra("token_number", response.optJSONObject("RESULT").optString("token_number", ""));
            }
            // When order_detail is present, its values are used, with defaults "" and "0"; when it
            // is absent, the same defaults are sent, so both extras always exist.
            if (response.optJSONObject("RESULT").has("order_detail")) {
                intent.putExtra("branch_name", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            } else {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            intent.putExtra("counter_text_title", response.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", response.optJSONObject("RESULT").optString("counter_text_description", ""));
            intent.putExtra("socket", true);
            intent.putExtra("message", response.optString("MESSAGE"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only "0" marks the email as unverified; a missing key reads as "" and counts as
            // verified.
            if (response.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = response.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            // The activity is not finished on this path; the CLEAR_TASK and NEW_TASK flags clear
            // the existing task as the rating screen starts.
            owner.activity.startActivity(intent);
        }
        else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errMsg) {
        owner.activity.dismissProgressDialog();
    }
}
