/*
 * Handles the two-button dialog for PrepareMenuActivity. The negative button only dismisses the
 * dialog; the positive button dismisses it and then finishes the activity.
 */
package app.callbacks;

import com.drasafen.PrepareMenuActivity;

import app.dialog.TwoButtonDialog;

public class PrepareMenuDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final PrepareMenuActivity activity;

    public PrepareMenuDialogListener(PrepareMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }}
