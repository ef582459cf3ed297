package app.callback;

import app.dialog.OkDialog;

/**
 * Closes the OK dialog when its button is pressed; the stored host is not read.
 */
public class OkDialogListener implements OkDialog.IOkDialog {
    public final CurrentOrderResponseHandler host;

    public OkDialogListener(CurrentOrderResponseHandler host) {
        this.host = host;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
