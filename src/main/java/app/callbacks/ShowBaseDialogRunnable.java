/*
 * Runnable that shows an OkDialog on the BaseActivity with the stored message and a fixed title; a
 * BaseDialogDismissListener handles OK by dismissing it.
 */
package app.callbacks;

import com.drasafen.BaseActivity;

import app.dialog.OkDialog;

public class ShowBaseDialogRunnable implements Runnable {

    public final BaseActivity activity;
    public final String message;

    public ShowBaseDialogRunnable(BaseActivity act, String msg) {
        this.activity = act;
        this.message = msg;
    }

    @Override
    public void run() {
        OkDialog dialog = new OkDialog(activity, new BaseDialogDismissListener(this), message, "Tablio");
        dialog.show();
    }
}
