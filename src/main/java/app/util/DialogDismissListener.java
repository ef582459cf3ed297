/*
 * Closes the OK dialog that reports a successful help request to the manager when its button is
 * pressed.
 */
package app.util;

import app.dialog.OkDialog;

public class DialogDismissListener implements OkDialog.IOkDialog {
    public final HelpCallManagerResponseHandler owner;

    public DialogDismissListener(HelpCallManagerResponseHandler owner) {
        this.owner = owner;
    }


    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
