/*
 * Builds and shows a new progress dialog on the web view screen and stores it in the activity's
 * pDialog field, where other code can reach it.
 */
package app.callbacks;

import android.app.ProgressDialog;

import com.drasafen.WebViewActivity;

public class WebViewProgressRunnable implements Runnable {
    public final WebViewActivity activity; public final String message;
    public WebViewProgressRunnable(WebViewActivity a, String m) { this.activity=a; this.message=m; }
    @Override
    public void run() {
        activity.pDialog = new ProgressDialog(activity);
        activity.pDialog.setTitle(null);
        // Cancelable, so the back button can close the dialog.
        activity.pDialog.setCancelable(true);
        activity.pDialog.setMessage(message);
        activity.pDialog.show();
    }
}
