/*
 * Dismisses the OkDialog when its OK button is clicked, keeping the ItemAddClickListener it was
 * built with as owner.
 */
package app.adapter;

import app.dialog.OkDialog;

public class OkDialogListener implements OkDialog.IOkDialog {
    public final ItemAddClickListener owner;

    public OkDialogListener(ItemAddClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
