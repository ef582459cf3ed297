/*
 * Applies the parsed home response to app state and picks the next step. On success it stores the
 * branch name and prepayment flags and passes table detail to HomeActivity. It then saves the
 * order details and clears AppState.isOrderRefreshRequired. If a session id is still set but no
 * items are ordered, it enqueues removeUserInBranch with a CheckoutCallback, which leads on to
 * ReviewOrderResponseCallback2. Error statuses choose the screen: 503 shows a restart dialog, 509
 * a mobile-number dialog, 500 opens a rating screen in a new task, and any other status shows the
 * server message.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import java.util.Map;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.AppState;
import app.api.ApiParams;
import app.api.ResponseParser.ResponseParserCallback;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;

public class HomeTableResponseCallback implements ResponseParserCallback
{
    public final HomeActivityCallback parent;

    public HomeTableResponseCallback(HomeActivityCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String error)
    {
        parent.activity.dismissProgressDialog();

        if(success)
        {
            // table_detail and branch_detail are optional and are each null-checked before use.
            JSONObject result = response.optJSONObject("RESULT");
            JSONObject tableDetail = result.optJSONObject("table_detail");
            JSONObject branchDetail = result.optJSONObject("branch_detail");

            if(branchDetail != null)
            {
                OrderDbHelper.setCurrentBranchName(branchDetail.optString("branch_name"));
                OrderDbHelper.savePrepaymentFlags(branchDetail);
            }

            if(tableDetail != null)
            {
                parent.activity.setTableDetail(tableDetail);
            }

            // Order details are saved whether or not the two detail objects were present. The
            // refresh flag is cleared after the save.
            OrderDbHelper.saveOrderDetails(result);
            AppState.isOrderRefreshRequired = false;

            // For example, session id "abc" with zero ordered items sends the removal request. An
            // empty session id, or one or more items, skips it. The count is taken after the new
            // order details have been saved.
            if(!AppPrefs.getInstance(parent.activity).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0)
            {
                // Builds the socketNotification method-call parameters that are sent with
                // removeUserInBranch.
                String params = ApiParams.buildMethodCallParams(false, "socketNotification");
                ApiService apiService = ApiClient.getApiService();

                apiService.removeUserInBranch(params).enqueue(new CheckoutCallback(this));
            }
        }
        else if(response.optInt("STATUS") == 503)
        {
            // The server MESSAGE is preferred; the session-expired string is used only when
            // MESSAGE is absent.
            ImageUtils.showRestartDialog(parent.activity,
                    response.optString("MESSAGE", parent.activity.getString(R.string.dialog_session_expire_msg)),
                    parent.activity.getString(R.string.dialog_session_expire_title));
        }
        else if(response.optInt("STATUS") == 509)
        {
            ImageUtils.showMobileNumberDialog(parent.activity,
                    parent.activity.getString(R.string.dialog_report_abuse_msg),
                    parent.activity.getString(R.string.dialog_report_abuse_title));
        }
        else if(response.optInt("STATUS") == 500) // REVIEW ACTIVITY
        {
            Intent intent;

            // The saved preference, not this response, picks the rating screen: "1" in any case
            // opens the prepayment variant.
            if(AppPrefs.getInstance(parent.activity).getPrepaymentApplicable().equalsIgnoreCase("1"))
            {
                intent = new Intent(parent.activity, RatingActivityPrepayment.class);
            }
            else
            {
                intent = new Intent(parent.activity, RatingActivity.class);
            }
            // order_id and token_number are added only when their keys are present. Otherwise
            // those extras are missing rather than empty.
            if(response.optJSONObject("RESULT").has("order_id"))
            {
                intent.putExtra("orderId", response.optJSONObject("RESULT").optString("order_id"));
            }
            if(response.optJSONObject("RESULT").has("token_number"))
            {
                intent.putExtra("token_number", response.optJSONObject("RESULT").optString("token_number", ""));
            }
            if(response.optJSONObject("RESULT").has("order_detail"))
            {
                // With order_detail, branch_name and is_prepayment_applicable are read from it
                // with defaults "" and "0". Without it, the same two extras are set to those
                // defaults, so both are always present.
                intent.putExtra("branch_name", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", response.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            }
            else
            {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            intent.putExtra("counter_text_title", response.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", response.optJSONObject("RESULT").optString("counter_text_description", ""));
            // socket is always true on this path, and message carries the top-level MESSAGE, not a
            // RESULT field.
            intent.putExtra("socket", true);
            intent.putExtra("message", response.optString("MESSAGE"));

            // Only an explicit "0" marks the email as unverified. A missing key reads as "", which
            // counts as verified and clears the verify text.
            if(response.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0"))
            {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = response.optJSONObject("RESULT").optString("email_verify_text");
            }
            else
            {
                AppConfig.isEmailVerified = true; // Email verified
                AppConfig.emailVerifyText = ""; // Email Verify Text will be empty
            }
            // CLEAR_TASK together with NEW_TASK makes the rating screen the root of a fresh task,
            // removing HomeActivity and the rest of the current task from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.activity.startActivity(intent);
        }
        else
        {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error)
    {
        // A parser failure only closes the dialog; nothing is shown and no state changes.
        parent.activity.dismissProgressDialog();
    }
}
