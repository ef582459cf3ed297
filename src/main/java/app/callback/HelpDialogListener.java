/*
 * OK-dialog listener that closes the dialog and then shows the "HELP_TEN" help overlay through
 * OverlayDialogHelper.showOverlayOnce on the fragment's host activity.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.dialog.OkDialog;
import app.session.OverlayDialogHelper;

public class HelpDialogListener implements OkDialog.IOkDialog {
    public final FrgCurrentOrder order;

    public HelpDialogListener(FrgCurrentOrder order) {
        this.order = order;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
        OverlayDialogHelper.showOverlayOnce("HELP_TEN", order.getHostActivity());
    }
}
