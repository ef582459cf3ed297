/*
 * Rebuilds the locally stored ordered items from the confirmed orders the server returns after a
 * table request. On success it hides the home reminder, wipes the stored items and saves each
 * entry of RESULT.confirmed_orders_list. A missing or empty list calls cancelOrder on the footer
 * view instead. Failures branch on STATUS to a restart dialog, a mobile-number dialog, a logout
 * that starts a fresh HomeActivity task, or a toast.
 */
package app.util;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmedOrdersResponseHandler implements ResponseParser.ResponseParserCallback {
    public final ConfirmedOrdersCallback parent;

    public ConfirmedOrdersResponseHandler(ConfirmedOrdersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        if (success) {
            ((HomeActivity) parent.parent.view.getContext()).hideReminder();
            // Clearing before the loop keeps earlier stored items from mixing with the list just
            // returned.
            OrderDbHelper.clearOrderedItems();

            JSONArray confirmed_orders = result.optJSONObject("RESULT").optJSONArray("confirmed_orders_list");
            // A null list and a zero-length list both take the cancelOrder branch. For example, a
            // list of 3 entries calls saveOrderItem three times and then hides the progress.
            if (confirmed_orders != null && confirmed_orders.length() > 0) {
                for (int i = 0; i < confirmed_orders.length(); i++) {
                    OrderDbHelper.saveOrderItem(confirmed_orders.optJSONObject(i));
                }

                parent.parent.view.dismissProgress();
            } else {
                parent.parent.view.cancelOrder();
            }
        } else {
            parent.parent.view.dismissProgress();
            if (result.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(parent.parent.view.getContext(), result.optString("MESSAGE", parent.parent.view.getContext().getString(R.string.dialog_session_expire_msg)), parent.parent.view.getContext().getString(R.string.dialog_session_expire_title));
            }else if (result.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(parent.parent.view.getContext(), parent.parent.view.getContext().getString(R.string.dialog_report_abuse_msg), parent.parent.view.getContext().getString(R.string.dialog_report_abuse_title));
            }else if (result.optInt("STATUS") == 501) {
                // STATUS 501 calls logout with true and relaunches HomeActivity. CLEAR_TASK
                // together with NEW_TASK removes the current activity stack, so the back button
                // cannot return to the old session's screens.
                OrderDbHelper.logout(true);
                Intent intent = new Intent(parent.parent.view.getContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.parent.view.getContext().startActivity(intent);
            } else {
                ToastHelper.showToastIfText(result.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        // A parse failure only hides the progress.
        parent.parent.view.dismissProgress();
    }
}
