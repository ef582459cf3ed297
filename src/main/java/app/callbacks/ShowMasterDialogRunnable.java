/*
 * Runnable that shows an OkDialog on the MasterActivity with the stored message and a fixed title;
 * a MasterDialogDismissListener handles OK by dismissing it.
 */
package app.callbacks;

import com.drasafen.MasterActivity;

import app.dialog.OkDialog;

public class ShowMasterDialogRunnable implements Runnable {

    public final MasterActivity activity;
    public final String message;

    public ShowMasterDialogRunnable(MasterActivity act, String msg) {
        this.activity = act;
        this.message = msg;
    }

    @Override
    public void run() {
        OkDialog dialog = new OkDialog(activity, new MasterDialogDismissListener(this), message, "Tablio");
        dialog.show();
    }
}
