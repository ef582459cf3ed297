/*
 * ActivityTimeoutTask posts this Runnable to the UI thread, where it calls report("failure",
 * "timeout") on that task's ActivityHolder.
 */
package app.packagelist;

public class TimeoutFailureTask implements Runnable {
    public final ActivityTimeoutTask task;

    public TimeoutFailureTask(final ActivityTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activityRef.report("failure", "timeout");
    }
}
