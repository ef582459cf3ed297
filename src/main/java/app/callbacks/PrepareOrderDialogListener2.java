/*
 * Keeps the PrepareOrderDetailActivity given at construction, but onOkClick does not use it and
 * only dismisses the dialog it receives.
 */
package app.callbacks;

import app.dialog.OkDialog;

import com.drasafen.PrepareOrderDetailActivity;

/**
 * {@link OkDialog} callback which dismisses the dialog.
 */
public class PrepareOrderDialogListener2
        implements OkDialog.IOkDialog {

    public final PrepareOrderDetailActivity activity;

    public PrepareOrderDialogListener2(PrepareOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog d) {
        d.dismiss();
    }

}
