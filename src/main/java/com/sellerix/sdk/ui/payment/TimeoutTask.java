/*
 * Timer task scheduled 60 seconds after SMS listening starts; it stops listening and hides the
 * loader.
 */
package com.sellerix.sdk.ui.payment;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {

    private final OtpFragment fragment;

    public TimeoutTask(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        OtpFragment.stopLoading(fragment, true);
    }
}
