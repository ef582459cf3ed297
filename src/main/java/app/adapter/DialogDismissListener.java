/*
 * OK-button callback for an OkDialog that dismisses the dialog it is handed.
 */
package app.adapter;

import app.dialog.OkDialog;

public class DialogDismissListener implements OkDialog.IOkDialog {
    public final ItemClickListener owner;


    public DialogDismissListener(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
