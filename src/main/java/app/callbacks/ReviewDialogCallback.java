/*
 * Button handler for the payment retry dialog built by PaymentResultCallback. It reaches
 * MakeAPaymentActivity through host.host.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class ReviewDialogCallback implements TwoButtonDialog.IDialog2Buttons {

    public final PaymentResultCallback host;

    public ReviewDialogCallback(final PaymentResultCallback host) {

        this.host = host;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {

        dialog.dismiss();

        // Clicking the payment button again re-runs its click handler and starts a new payment
        // attempt.
        host.host.activity.btnMakePayment.performClick();
    }
}
