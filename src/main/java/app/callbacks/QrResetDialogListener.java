package app.callbacks;

import app.dialog.OkDialog;

/**
 * {@link OkDialog.IOkDialog} implementation.
 * <p/>
 * This dismisses the dialog and resets the QR code.
 */
public class QrResetDialogListener
        implements OkDialog.IOkDialog {

    /**
     * Owner is kept to reach the payment activity whose QR code must be reset after the dialog
     * closes.
     */
    public final OrderPlacementCallback owner;

    public QrResetDialogListener(OrderPlacementCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog d) {
        d.dismiss();
        owner.paymentHost.activity.resetQRCode();
    }

}
