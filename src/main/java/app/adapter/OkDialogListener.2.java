package app.adapter;

import app.dialog.OkDialog;

/**
 * Ok handler for the unconfirmed-order notice that only closes the dialog.
 */
public class OkDialogListener implements OkDialog.IOkDialog {
    public final ItemAddClickListener owner;

    public OkDialogListener(ItemAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
