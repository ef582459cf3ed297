/*
 * Handles OK on the pending-order dialog opened by ItemRowClickListener; pressing OK only
 * dismisses the dialog and changes no cart state.
 */
package app.adapter;

import app.dialog.OkDialog;

public class OkDialogDismisser implements OkDialog.IOkDialog {
    public final ItemRowClickListener owner;

    public OkDialogDismisser(ItemRowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
