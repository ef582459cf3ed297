/*
 * Handles the two-button dialog on the feedback screen: negative only closes the dialog, while
 * positive closes it and finishes the activity.
 */
package app.callbacks;

import app.dialog.TwoButtonDialog;

import com.drasafen.FeedbackActivity;

public class FeedbackDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final FeedbackActivity activity;

    public FeedbackDialogListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        // The dialog is dismissed before finish so it does not stay attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
