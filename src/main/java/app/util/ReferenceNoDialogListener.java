/*
 * OK-button listener for the reference-number dialog; it keeps the TableAssignResponseHandler that
 * created that dialog.
 */
package app.util;

import app.dialog.OkDialog;

public class ReferenceNoDialogListener implements OkDialog.IOkDialog {

    public final TableAssignResponseHandler callback;

    public ReferenceNoDialogListener(TableAssignResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
    }
}
