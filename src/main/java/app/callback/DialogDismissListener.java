/*
 * OkDialog listener for OrderHistoryItemClick whose OK button just dismisses the dialog and takes
 * no other action.
 */
package app.callback;

import app.dialog.OkDialog;

public class DialogDismissListener implements OkDialog.IOkDialog {

    public final OrderHistoryItemClick owner;

    public DialogDismissListener(OrderHistoryItemClick owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
