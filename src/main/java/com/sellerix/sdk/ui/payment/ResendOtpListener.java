/*
 * Click listener for the OTP field's "Resend OTP" action, which asks the fragment to request a new
 * OTP.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ResendOtpListener implements View.OnClickListener {

    private final OtpFragment fragment;

    public ResendOtpListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resendOtp();
    }

}
