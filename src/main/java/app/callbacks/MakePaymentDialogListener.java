/*
 * Listener for a two-button QR payment prompt: cancel just dismisses, while confirm dismisses and
 * replays a tap on the payment screen's make-payment button, reached through the parse callback
 * chain.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class MakePaymentDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final QRPaymentParseCallback parent;

    public MakePaymentDialogListener(QRPaymentParseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {

        dialog.dismiss();
        parent.callback.activity.btnMakePayment.performClick();
    }
}
