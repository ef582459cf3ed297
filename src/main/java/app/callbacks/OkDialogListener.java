/*
 * OK handler for the verify-email result dialog; it only dismisses the dialog and never uses its
 * owner.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class OkDialogListener implements OkDialog.IOkDialog {
    public final VerifyEmailResponseParser owner;

    public OkDialogListener(VerifyEmailResponseParser owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
