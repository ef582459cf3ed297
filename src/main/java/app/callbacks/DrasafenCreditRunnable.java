/*
 * Wraps the activity's callForDrasafenCredit in a Runnable, so that request can be handed to
 * anything that runs Runnables.
 */
package app.callbacks;

import com.drasafen.DrasafenCreditActivity;

public class DrasafenCreditRunnable implements Runnable
{
    public final DrasafenCreditActivity activity;

    public DrasafenCreditRunnable(DrasafenCreditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.callForDrasafenCredit();
    }
}
