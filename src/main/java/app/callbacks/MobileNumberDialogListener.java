/*
 * Keeps the MobileNumberActivity given at construction, but onOkClick only dismisses the dialog it
 * receives.
 */
package app.callbacks;

import app.dialog.OkDialog;

import com.drasafen.MobileNumberActivity;

/**
 * {@link OkDialog} callback which dismisses the dialog.
 */
public class MobileNumberDialogListener
        implements OkDialog.IOkDialog {

    public final MobileNumberActivity activity;

    public MobileNumberDialogListener(MobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog d) {
        d.dismiss();
    }

}
