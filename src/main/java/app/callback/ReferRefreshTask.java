/*
 * Runnable that hides the soft keyboard of the refer-and-earn fragment's host activity through
 * ImageUtils.hideCurrentKeyboard.
 */
package app.callback;

import com.drasafen.fragment.ReferAndEarnFragment;

import app.session.ImageUtils;

public class ReferRefreshTask implements Runnable {
    public final ReferAndEarnFragment fragment;

    public ReferRefreshTask(ReferAndEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(fragment.getHostActivity());
    }
}
