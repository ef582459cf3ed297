/*
 * Closes the verification result dialog; the stored response callback is kept but not used, so
 * pressing OK only dismisses the dialog.
 */
package app.callback;

import app.dialog.OkDialog;

/**
 * IOkDialog listener that dismisses the verification OK dialog.
 */
public class ProfileVerifyOkListener implements OkDialog.IOkDialog {

    public final ProfileVerifyResponseCallback listener;

    public ProfileVerifyOkListener(ProfileVerifyResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
