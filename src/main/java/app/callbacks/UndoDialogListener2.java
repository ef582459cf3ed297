/*
 * OK handler for the undo dialog shown on a payment reply. Pressing OK resets the payment screen's
 * QR code.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class UndoDialogListener2 implements OkDialog.IOkDialog {
    public final MakeAPaymentResponseCallback parent;
    public UndoDialogListener2(MakeAPaymentResponseCallback p) { this.parent=p; }
    @Override public void onOkClick(OkDialog d) { parent.parent.activity.resetQRCode(); }
}
