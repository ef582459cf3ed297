package com.sellerix.sdk.ui.payment;

import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

/**
 * Handles the result of OTP generation. This always ends the chain, so the dialog is dismissed
 * first in every case.
 */
public class GenerateOtpCallback implements WalletResponseCallback {

    public final LoginFragment loginFragment;

    public GenerateOtpCallback(final LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    public void handleOtpResponse(GenerateOTPResponse otpResponse, GenerateOTPResponse generateOTPResponse) {

        if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
            LoginFragment.getProgressDialog(this.loginFragment).dismiss();

        GenerateOTPResponse response = otpResponse;
        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            // The server's status description is forwarded as the message to show the user.
            LoginFragment.getListener(this.loginFragment).onOtpSent(response.getStatusdescription());
        } else {
            final Bundle events = new Bundle();
            events.putString("ERRORCODE", response.getStatuscode() + "");
            events.putString("ERRORMSG", response.getStatusdescription());
            LoginFragment.getListener(this.loginFragment).onFailure(events);
        }
    }

    @Override
    public void onError(String tag, String msg) {

        if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
            LoginFragment.getProgressDialog(this.loginFragment).dismiss();

        // Errors are shown as a toast and are not reported to the listener.
        UIFunctions.showToastLong(LoginFragment.getHostActivity(this.loginFragment), msg);
    }

    @Override
    public void onTaskCompleted(ApiResponse apiResponse, GenerateOTPResponse generateOTPResponse) {
        handleOtpResponse((GenerateOTPResponse) apiResponse, generateOTPResponse);
    }
}
