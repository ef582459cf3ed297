/*
 * Handles the two-button confirmation for PaymentCallback's activity. Negative only dismisses the
 * dialog. Positive dismisses it and then calls performClick on btnMakePayment, which runs that
 * button's own click handler.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class CheckoutDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final PaymentCallback owner;

    public CheckoutDialogListener(PaymentCallback owner) {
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
