/*
 * OK-button listener for the dialog shown by ShowMasterDialogRunnable; clicking OK only dismisses
 * that dialog.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class MasterDialogDismissListener implements OkDialog.IOkDialog {

    public final ShowMasterDialogRunnable runnable;

    public MasterDialogDismissListener(ShowMasterDialogRunnable run) {
        this.runnable = run;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
