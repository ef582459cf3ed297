/*
 * When run, clears focus from the feedback comment field first and then hides the soft keyboard
 * currently shown for that activity.
 */
package app.callbacks;

import com.drasafen.FeedbackActivity;

import app.session.ImageUtils;

public class FeedbackKeyboardRunnable implements Runnable {
    public final FeedbackActivity activity;

    public FeedbackKeyboardRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.etComment.clearFocus();
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
