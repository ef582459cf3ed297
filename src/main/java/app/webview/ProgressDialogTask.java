/*
 * Runnable that creates a cancelable, untitled progress dialog with the given message, stores it
 * in the activity's pDialog and shows it.
 */
package app.webview;

import android.app.ProgressDialog;

import com.drasafen.webview.FinestWebViewActivity;

public class ProgressDialogTask implements Runnable {
    public final FinestWebViewActivity activity;
    public final String message;

    public ProgressDialogTask(FinestWebViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Replacing pDialog means a dialog from an earlier run is no longer referenced by the
        // activity.
        activity.pDialog = new ProgressDialog(activity);
        activity.pDialog.setTitle(null);
        activity.pDialog.setCancelable(true);
        activity.pDialog.setMessage(message);
        activity.pDialog.show();
    }
}
