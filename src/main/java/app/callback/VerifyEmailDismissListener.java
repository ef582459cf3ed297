/*
 * Closes the verify-email result dialog; the stored response callback is not used, so pressing OK
 * does nothing else.
 */
package app.callback;

import app.dialog.OkDialog;

/**
 * Dismiss listener for verify-email success dialog.
 */
public class VerifyEmailDismissListener implements OkDialog.IOkDialog {

    public final VerifyEmailResponseCallback callback;

    public VerifyEmailDismissListener(VerifyEmailResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
