/*
 * OK-button listener for the dialog built by ShowBaseDialogRunnable; pressing OK only dismisses
 * that dialog.
 */
package app.callbacks;

import app.dialog.OkDialog;

public class BaseDialogDismissListener implements OkDialog.IOkDialog {

    public final ShowBaseDialogRunnable runnable;

    public BaseDialogDismissListener(ShowBaseDialogRunnable run) {
        this.runnable = run;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
