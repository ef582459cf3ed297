/*
 * Confirm-dialog handler for the MakePaymentCallback6 flow. Negative only dismisses; positive
 * dismisses, then simulates a click on the make-payment button.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class PaymentConfirmDialog implements TwoButtonDialog.IDialog2Buttons {
    public final MakePaymentCallback6 parent;

    public PaymentConfirmDialog(MakePaymentCallback6 c) {
        this.parent = c;
    }

    @Override
    public void onNegative(TwoButtonDialog iOkDialog) {
        iOkDialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog iOkDialog) {
        iOkDialog.dismiss();
        parent.activity.btnMakePayment.performClick();
    }
}
