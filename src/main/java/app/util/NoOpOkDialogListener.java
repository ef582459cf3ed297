/*
 * OK handler that runs no code when clicked; it only keeps the MoreOptionsListener passed in.
 */
package app.util;

import app.dialog.OkDialog;

public class NoOpOkDialogListener implements OkDialog.IOkDialog {
    public final MoreOptionsListener owner;

    public NoOpOkDialogListener(MoreOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
    }

}
