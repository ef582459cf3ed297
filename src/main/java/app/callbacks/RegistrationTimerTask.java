/*
 * Timer task for RegistrationActivity that, when fired, hands an FbLoginEnabler to the activity's
 * UI thread.
 */
package app.callbacks;

import com.drasafen.RegistrationActivity;

import java.util.TimerTask;

public class RegistrationTimerTask extends TimerTask {

    public final RegistrationActivity activity;

    public RegistrationTimerTask(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's background thread, so view work has to go through
        // runOnUiThread.
        activity.runOnUiThread(new FbLoginEnabler(this));
    }
}
