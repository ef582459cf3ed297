/*
 * OK-button handler for a FrgCurrentOrder dialog. It dismisses the dialog, shows the HELP_TEN
 * overlay through OverlayDialogHelper.showOverlayOnce, then refreshes the order list.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.adapter.ReviewOrderAdapter;
import app.dialog.OkDialog;
import app.session.OverlayDialogHelper;

public class HelpTenDismissListener implements OkDialog.IOkDialog {
    public final FrgCurrentOrder fragment;

    public HelpTenDismissListener(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
        OverlayDialogHelper.showOverlayOnce("HELP_TEN", fragment.getHostActivity());
        // The order list may have no adapter yet, so notify only when one is set.
        if ((ReviewOrderAdapter) fragment.orderList.getAdapter() != null) {
            ((ReviewOrderAdapter) fragment.orderList.getAdapter()).notifyDataSetChanged();
        }
    }
}
