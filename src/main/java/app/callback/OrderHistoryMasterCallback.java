/*
 * IMaster listener for OrderHistoryFragment that ignores scan and table-status events. It acts
 * only on table-info event 10: it dismisses the action dialog if it is showing and, when
 * titleMessage is "1" (any case), calls OrderDbHelper.markRefunded with id, orderType, billNo and
 * restaurantKey.
 */
package app.callback;

import com.drasafen.MasterActivity;
import com.drasafen.fragment.OrderHistoryFragment;

import app.repository.OrderDbHelper;

public class OrderHistoryMasterCallback implements MasterActivity.IMaster {
    public final OrderHistoryFragment fragment;

    public OrderHistoryMasterCallback(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanStateChanged(int state) {
    }

    @Override
    public void onTableStatusChanged(int event) {
    }

    @Override
    public void onTableInfoUpdated(int event, String id, String message, String id2, String titleMessage, String orderType, String billNo, String restaurantKey) {
        // Other event values leave both the dialog and the stored order untouched.
        if (event == 10) {
            if (fragment.actionDialog != null && fragment.actionDialog.isShowing()) {
                fragment.actionDialog.dismiss();
            }

            // titleMessage must be non-null for event 10, or equalsIgnoreCase throws
            // NullPointerException.
            if (titleMessage.equalsIgnoreCase("1")) {
                OrderDbHelper.markRefunded(id, orderType, billNo, restaurantKey);
            }
        }
    }
}
