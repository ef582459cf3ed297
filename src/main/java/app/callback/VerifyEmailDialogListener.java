/*
 * OK-button listener for the verify-email result dialog; clicking OK just dismisses the dialog.
 */
package app.callback;

import app.dialog.OkDialog;

public class VerifyEmailDialogListener implements OkDialog.IOkDialog {
    public final VerifyEmailResponseCallback2 owner;

    public VerifyEmailDialogListener(VerifyEmailResponseCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
