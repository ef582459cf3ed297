/*
 * OK-button listener for the STATUS 510 dialog; it asks the payment activity, two owner links up,
 * to reset its QR code.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class ResetQrDialogListener implements OkDialog.IOkDialog {

    public final PaytmBypassResponseHandler owner;

    public ResetQrDialogListener(PaytmBypassResponseHandler h) {
        this.owner = h;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        owner.owner.activity.resetQRCode();
    }
}
