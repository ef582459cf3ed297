/*
 * Two-button dialog handler tied to a PaymentResponseCallback. Either button only dismisses the
 * dialog.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

public class DialogTwoButtonsListener implements TwoButtonDialog.IDialog2Buttons {
    public final PaymentResponseCallback parent;
    public DialogTwoButtonsListener(PaymentResponseCallback p) { this.parent=p; }
    @Override public void onNegative(TwoButtonDialog d) { d.dismiss(); }
    @Override public void onPositive(TwoButtonDialog d) { d.dismiss(); }
}
