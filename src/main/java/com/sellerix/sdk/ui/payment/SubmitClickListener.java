/*
 * Click listener for the submit button; it passes the clicked view to the fragment's OTP submit
 * handler.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    private final OtpFragment fragment;

    public SubmitClickListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmitClicked(v);
    }

}
