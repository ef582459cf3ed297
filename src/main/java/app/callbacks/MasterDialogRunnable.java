/*
 * Runnable that shows an OkDialog on MasterActivity with the given message and a fixed title.
 * action is kept so MakePaymentDialogListener2 can decide what OK does.
 */
package app.callbacks;

import com.drasafen.MasterActivity;

import app.dialog.OkDialog;

public class MasterDialogRunnable implements Runnable
{
    public final MasterActivity activity;
    public final String action;
    public final String message;

    public MasterDialogRunnable(MasterActivity activity, String action, String message)
    {
        this.activity = activity;
        this.action = action;
        this.message = message;
    }

    @Override
    public void run()
    {
        new OkDialog(activity,
                new MakePaymentDialogListener2(this),
                message,
                "Menuvo").show();
    }
}
