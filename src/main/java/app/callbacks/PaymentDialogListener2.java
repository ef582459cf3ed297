/*
 * Buttons of the payment-status retry dialog. Positive closes the dialog and clicks the
 * make-payment button again to restart payment. Negative only closes the dialog.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class PaymentDialogListener2 implements TwoButtonDialog.IDialog2Buttons {
    public final PaymentStatusListener owner;

    public PaymentDialogListener2(PaymentStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        owner.activity.btnMakePayment.performClick();
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }
}
