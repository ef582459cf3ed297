package app.callback;

import com.drasafen.fragment.ChangeTableFragment;

import java.util.TimerTask;

/**
 * A timer step that moves mProgress forward until it passes limit.
 */
public class ChangeTableTickTask extends TimerTask {
    public final ChangeTableFragment fragment;
    public final int limit;

    public ChangeTableTickTask(ChangeTableFragment fragment, int limit) {
        this.fragment = fragment;
        this.limit = limit;
    }

    @Override
    public void run() {
        // Advance the counter and report the value it had before this tick
        int progress = fragment.mProgress;
        // With limit 20 the values 0 to 20 are reported, and after that the task does nothing
        // while it keeps running.
        if (progress <= limit) {
            fragment.mProgress = progress + 1;
            fragment.updateProgressDialog(progress);
        }
    }
}
