/*
 * When run, shows an OK dialog with the stored message over the held activity. The OK click is
 * handled by DismissOkCallback, which reaches the activity back through this object.
 */
package app.callbacks;

import com.drasafen.BaseActivity;

import app.dialog.OkDialog;

public class ShowDialogRunnable implements Runnable {
    public final BaseActivity activity;
    public final String message;

    public ShowDialogRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new OkDialog(activity, new DismissOkCallback(this), message, "Dinely").show();
    }
}
