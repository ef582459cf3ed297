/*
 * A TimerTask that, when it fires, posts a TimeoutFailureTask to the UI thread of the activity
 * held by its ActivityHolder.
 */
package app.packagelist;

import android.app.Activity;

import java.util.TimerTask;

public class ActivityTimeoutTask extends TimerTask {
    public final ActivityHolder activityRef;

    public ActivityTimeoutTask(final ActivityHolder activityRef) {
        super();
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        // Posts only if the referenced activity still exists and is not finishing, so a gone or
        // closing activity gets no callback.
        if (ActivityHolder.getActivityRef(this.activityRef).get() != null && !((Activity) ActivityHolder.getActivityRef(this.activityRef).get()).isFinishing()) {
            ((Activity) ActivityHolder.getActivityRef(this.activityRef).get()).runOnUiThread(new TimeoutFailureTask(this));
        }
    }

}
