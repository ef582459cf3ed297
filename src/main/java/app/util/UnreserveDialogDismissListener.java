/*
 * Closes the dialog confirming that an unreserve request was sent to the manager when its OK is
 * pressed.
 */
package app.util;

import app.dialog.OkDialog;

public class UnreserveDialogDismissListener implements OkDialog.IOkDialog {
    public final UnreserveResponseHandler2 owner;

    public UnreserveDialogDismissListener(UnreserveResponseHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }

}
