/*
 * IMaster listener for OrderHistoryFragment. It ignores scan-state and table-status events and
 * handles only table-info event 10, where it closes the fragment's action dialog and may mark the
 * order refunded through OrderDbHelper.
 */
package app.callback;

import com.drasafen.MasterActivity;
import com.drasafen.fragment.OrderHistoryFragment;

import app.repository.OrderDbHelper;

public class OrderHistoryMasterListener implements MasterActivity.IMaster {
    public final OrderHistoryFragment fragment;

    public OrderHistoryMasterListener(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanStateChanged(int event) {
    }

    @Override
    public void onTableStatusChanged(int status) {
    }

    @Override
    public void onTableInfoUpdated(int event, String orderId, String message, String cartId, String titleMessage, String payMode, String tableNumber, String restaurantKey) {
        if (event == 10) {
            // The dialog is closed before the refund check, so it closes even when titleMessage is
            // not "1".
            if (fragment.actionDialog != null && fragment.actionDialog.isShowing()) {
                fragment.actionDialog.dismiss();
            }

            // titleMessage must not be null here. Only the value "1" (case-insensitive) triggers
            // markRefunded.
            if (titleMessage.equalsIgnoreCase("1")) {
                // message and cartId are not used. orderId, payMode, tableNumber and restaurantKey
                // are passed on in that order.
                OrderDbHelper.markRefunded(orderId, payMode, tableNumber, restaurantKey);
            }
        }
    }
}
