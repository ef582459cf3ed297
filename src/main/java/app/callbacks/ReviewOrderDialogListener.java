/*
 * Confirmation for the review screen: the negative button only dismisses, while the positive one
 * dismisses and then has the activity call callResetQRCode.
 */
package app.callbacks;

import com.drasafen.ReviewOrderActivity;

import app.dialog.TwoButtonDialog;

public class ReviewOrderDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final ReviewOrderActivity activity;

    public ReviewOrderDialogListener(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        this.activity.callResetQRCode();
    }
}
