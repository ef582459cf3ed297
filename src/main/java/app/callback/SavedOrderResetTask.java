/*
 * Touches no views: running it only resets isLoading, the same flag SavedOrderCallback clears on
 * failure.
 */
package app.callback;

import com.drasafen.fragment.SavedOrderFragment;

/**
 * Clears the saved-order loading flag.
 */
public class SavedOrderResetTask implements Runnable {
    public final SavedOrderFragment fragment;

    public SavedOrderResetTask(SavedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = false;
    }
}
