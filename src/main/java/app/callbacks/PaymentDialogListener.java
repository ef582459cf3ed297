/*
 * Handles the QR screen's payment-failure dialog: the positive button closes it and clicks the
 * make-payment button again, and the negative button only closes it.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class PaymentDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final QrPaymentCallback owner;

    public PaymentDialogListener(QrPaymentCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        owner.activity.btnMakePayment.performClick();
    }
}
