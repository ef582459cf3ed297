package com.sellerix.sdk.ui.payment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once the user types in the OTP field, the screen stops waiting for the code by SMS.
 */
public class OtpTextWatcher implements TextWatcher {
    private final OtpFragment fragment;

    public OtpTextWatcher(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.waitingForSms && s.length() > 0) {
            OtpFragment.stopLoading(fragment, true);
        }
    }
}
