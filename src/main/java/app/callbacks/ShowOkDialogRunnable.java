/*
 * When run, shows an OK dialog with the stored message. GenerateInvoiceDialogListener reads the
 * action back through this object on OK; "generate_invoice" starts the payment screen unless the
 * web redirect flag is set.
 */
package app.callbacks;

import com.drasafen.BaseActivity;

import app.dialog.OkDialog;

public class ShowOkDialogRunnable implements Runnable {

    public final BaseActivity activity;
    public final String action;
    public final String message;

    public ShowOkDialogRunnable(BaseActivity activity, String action, String message) {
        this.activity = activity;
        this.action = action;
        this.message = message;
    }

    @Override
    public void run() {
        new OkDialog(activity, new GenerateInvoiceDialogListener(this), message, "Dinely").show();
    }
}
