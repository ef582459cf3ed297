/*
 * Handles the RETRY and DISMISS buttons for QRCodePaymentRetryCallback's dialog. Each closes the
 * dialog first, and RETRY then calls performClick on the activity's btnMakePayment, running its
 * click handler as a tap would.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;
import app.dialog.TwoButtonDialog.IDialog2Buttons;

public class QRCodePaymentRetryListener implements IDialog2Buttons
{
    public final QRCodePaymentRetryCallback parent;

    public QRCodePaymentRetryListener(QRCodePaymentRetryCallback parent)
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
