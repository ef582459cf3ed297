/*
 * A Runnable that, when run, shows an OkDialog with the stored message on PrepareMenuActivity,
 * with SimpleOkDialogListener handling its OK button. The activity and message are fixed at
 * construction.
 */
package app.callbacks;

import com.drasafen.PrepareMenuActivity;

import app.dialog.OkDialog;

public class ShowMessageDialogTask implements Runnable {

    public final PrepareMenuActivity menuActivity;
    public final String message;

    public ShowMessageDialogTask(PrepareMenuActivity menuActivity, String message) {
        this.menuActivity = menuActivity;
        this.message = message;
    }

    @Override
    public void run() {
        OkDialog dialog = new OkDialog(menuActivity, new SimpleOkDialogListener(this), message, "Menuet");
        dialog.show();
    }
}
