/*
 * OK handler for the dialog shown when a payment reply has status 510; pressing OK makes the
 * payment screen reset its QR code.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class QRCodeResetDialog implements OkDialog.IOkDialog {
    public final MakePaymentParseCallback callback;

    public QRCodeResetDialog(MakePaymentParseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        callback.paymentHost.activity.resetQRCode();
    }
}
