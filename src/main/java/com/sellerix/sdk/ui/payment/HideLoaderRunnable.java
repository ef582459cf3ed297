/*
 * Hides the fragment's loader layout; OtpFragment posts it to the UI thread because timer threads
 * can trigger the hide.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class HideLoaderRunnable implements Runnable {

    private final OtpFragment fragment;

    public HideLoaderRunnable(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getLoaderLayout().setVisibility(View.GONE);
    }
}
