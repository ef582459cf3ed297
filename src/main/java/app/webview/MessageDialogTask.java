/*
 * Runnable that builds and shows a one-button dialog with the given message and a fixed title,
 * wiring OkDialogHandler so OK closes it.
 */
package app.webview;

import com.drasafen.webview.FinestWebViewActivity;

import app.dialog.OkDialog;

public class MessageDialogTask implements Runnable {
    public final FinestWebViewActivity activity;
    public final String message;

    public MessageDialogTask(FinestWebViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // A new dialog is made on every run, so running the task twice shows two dialogs.
        OkDialog dialog = new OkDialog(
                activity,
                new OkDialogHandler(this),
                message,
                "Brightleaf"
        );
        dialog.show();
    }
}
