/*
 * OK handler for the undo dialog that PlaceOrderResponseCallback shows on status 510. It goes
 * through that callback's owner to call resetQRCode on the activity.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class UndoDialogListener implements OkDialog.IOkDialog {

    public final PlaceOrderResponseCallback owner;

    public UndoDialogListener(PlaceOrderResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        owner.owner.activity.resetQRCode();
    }
}
