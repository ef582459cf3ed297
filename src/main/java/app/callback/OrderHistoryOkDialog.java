/*
 * OK-dialog handler for the order history screen. It only closes the dialog and leaves the
 * fragment unchanged.
 */
package app.callback;

import com.drasafen.fragment.OrderHistoryFragment;

import app.dialog.OkDialog;

public class OrderHistoryOkDialog implements OkDialog.IOkDialog {

    public final OrderHistoryFragment fragment;

    public OrderHistoryOkDialog(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
