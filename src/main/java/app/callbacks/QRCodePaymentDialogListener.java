/*
 * Button handler for the payment-status dialog from QRCodePaymentCallback2. Both buttons close it,
 * and the positive one then calls performClick on btnMakePayment to repeat the make-payment
 * action.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;
import app.dialog.TwoButtonDialog.IDialog2Buttons;

public class QRCodePaymentDialogListener implements IDialog2Buttons
{
    public final QRCodePaymentCallback2 parent;

    public QRCodePaymentDialogListener(QRCodePaymentCallback2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog)
    {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog)
    {
        dialog.dismiss();
        parent.activity.btnMakePayment.performClick();
    }
}
