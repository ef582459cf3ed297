/*
 * Timer task that posts the fragment's dot runnable to the UI thread on each tick, because views
 * must be changed there.
 */
package com.sellerix.sdk.ui.payment;

import java.util.TimerTask;

public class DotAnimationTask extends TimerTask {
    private final OtpFragment fragment;

    public DotAnimationTask(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getHostActivity().runOnUiThread(fragment.getDotRunnable());
    }
}
