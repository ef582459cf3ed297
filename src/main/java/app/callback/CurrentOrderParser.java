/*
 * Applies the order-confirmation response to the current order screen, reached as
 * owner.owner.order. On success the local ordered items are replaced by the server's
 * confirmed_orders_list and the status is reloaded, or the order is cancelled when nothing
 * remains. STATUS 503, 509 and 501 lead to the restart dialog, the mobile-number dialog and a
 * logout with a fresh HomeActivity. Any other error shows MESSAGE as a toast.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class CurrentOrderParser implements ResponseParser.ResponseParserCallback {

    public final CurrentOrderConfirmCallback owner;

    public CurrentOrderParser(CurrentOrderConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String errorMessage) {

        // Dismissed before branching, so no outcome leaves the progress dialog open.
        owner.owner.order.dismissProgress();

        if (success) {
            owner.owner.order.hideOrderReminder();
            // Ordered items are cleared before saving, so the stored rows come only from
            // confirmed_orders_list.
            OrderDbHelper.clearOrderedItems();

            // RESULT is read without a null check, so a success response must carry it.
            JSONArray confirmedArray = json.optJSONObject("RESULT").optJSONArray("confirmed_orders_list");

            if (confirmedArray != null && confirmedArray.length() > 0) {

                for (int i = 0; i < confirmedArray.length(); i++) {
                    OrderDbHelper.saveOrderItem(confirmedArray.optJSONObject(i));
                }
                owner.owner.order.loadOrderStatus(false);

            } else {
                // With an empty or missing confirmed list, the order is cancelled only when both
                // flag counts are 0; otherwise nothing further happens.
                if (OrderDbHelper.countOrderedByFlag(false) == 0 && OrderDbHelper.countOrderedByFlag(true) == 0)
                    owner.owner.order.cancelOrder();
            }

        } else if (json.optInt("STATUS") == 503) {
            // STATUS 503 stops the order change listeners before showing the restart dialog.
            owner.owner.order.orderEvents.removeAllChangeListeners();

            ImageUtils.showRestartDialog(owner.owner.order.getHostActivity(), json.optString("MESSAGE", owner.owner.order.getHostActivity().getString(R.string.dialog_session_expire_msg)), owner.owner.order.getHostActivity().getString(R.string.dialog_session_expire_title));

        } else if (json.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(owner.owner.order.getHostActivity(), owner.owner.order.getHostActivity().getString(R.string.dialog_report_abuse_msg), owner.owner.order.getHostActivity().getString(R.string.dialog_report_abuse_title));

        } else if (json.optInt("STATUS") == 501) {
            OrderDbHelper.logout(true);

            // CLEAR_TASK with NEW_TASK starts HomeActivity as the root of a new task and removes
            // the activities behind it; the host is then finished.
            Intent loginIntent = new Intent(owner.owner.order.getHostActivity(), HomeActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.owner.order.startActivity(loginIntent);
            owner.owner.order.getHostActivity().finish();
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String message) {
        owner.owner.order.dismissProgress();
    }
}
