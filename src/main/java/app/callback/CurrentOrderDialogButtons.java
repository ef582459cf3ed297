/*
 * Handles the two buttons of a dialog on FrgCurrentOrder. Negative only closes the dialog.
 * Positive closes it and then, depending on where the screen was opened and how many items the
 * order has, clears local order data and leaves, cancels the order, or refreshes its status.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import app.dialog.TwoButtonDialog;
import app.repository.OrderDbHelper;

/**
 * Two-button dialog listener for the current order screen.
 */
public class CurrentOrderDialogButtons implements TwoButtonDialog.IDialog2Buttons {
    public final FrgCurrentOrder orderFragment;

    public CurrentOrderDialogButtons(FrgCurrentOrder orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        // From the prepare-menu path, the local order and its details are cleared and the flow
        // exits without any server call.
        if (orderFragment.fromPrepareMenu) {
            OrderDbHelper.clearOrderAndDetailsIfAny();
            orderFragment.exitOrderFlow();
        } else if (OrderDbHelper.countOrderedByFlag(true) == 0) {
            orderFragment.cancelOrder();
        } else {
            OrderDbHelper.clearUnorderedItems();
            orderFragment.updateActionButtons();
            if (OrderDbHelper.countOrderedByFlag(true) == 0) {
                orderFragment.exitOrderFlow();
            } else {
                orderFragment.showProgress(orderFragment.getHostActivity().getString(R.string.message_please_wait));
                orderFragment.loadOrderStatus(true);
            }
        }
    }
}
