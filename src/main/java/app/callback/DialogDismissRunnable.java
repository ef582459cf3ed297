/*
 * Runnable that hides the soft keyboard of the NewMenuFragment's host activity, and does nothing
 * when the fragment has no host activity when it runs.
 */
package app.callback;

import app.session.ImageUtils;

import com.drasafen.fragment.NewMenuFragment;

public class DialogDismissRunnable implements Runnable {
    public final NewMenuFragment fragment;

    public DialogDismissRunnable(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getHostActivity() != null) {
            ImageUtils.hideCurrentKeyboard(fragment.getHostActivity());
        }
    }
}
