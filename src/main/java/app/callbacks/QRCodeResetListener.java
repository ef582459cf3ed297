/*
 * OK handler that resets the QR code on the activity reached through holder.request; it does not
 * dismiss the dialog itself.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class QRCodeResetListener implements OkDialog.IOkDialog {
    public final PaymentResponseHandler holder;

    public QRCodeResetListener(PaymentResponseHandler paymentResponseHandler) {
        holder = paymentResponseHandler;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        holder.request.activity.resetQRCode();
    }
}
