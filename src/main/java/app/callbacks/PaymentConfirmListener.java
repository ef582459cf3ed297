/*
 * Payment confirmation handler: negative only closes the dialog, while positive closes it and
 * clicks the payment button on the activity reached through holder.callbackOwner.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class PaymentConfirmListener implements TwoButtonDialog.IDialog2Buttons {
    public final RatingOrderCallback holder;

    public PaymentConfirmListener(RatingOrderCallback ratingOrderCallback) {
        holder = ratingOrderCallback;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        // performClick runs the button's own click listener, so payment follows the same path as a
        // user's tap.
        holder.callbackOwner.activity.btnMakePayment.performClick();
    }
}
