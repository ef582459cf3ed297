/*
 * Handles the answer to an OTP generation request. The progress dialog is dismissed first. A
 * success code then opens the OTP screen with the server's message, while any other code or a
 * transport error sends the code and description back to the host activity and ends the payment
 * flow.
 */
package com.sellerix.sdk.ui.payment;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

public class GenerateOtpCallback2 implements WalletResponseCallback {
    /**
     * Passed straight to the OTP screen, where true sets its NEWUSER argument and false its
     * ISTODEBIT argument.
     */
    public final boolean newUser;
    public final WalletDebitConfirmationFragment fragment;

    public GenerateOtpCallback2(WalletDebitConfirmationFragment fragment, boolean newUser) {
        this.fragment = fragment;
        this.newUser = newUser;
    }

    public void onOtpResponse(GenerateOTPResponse response, GenerateOTPResponse response1) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            // Here the status description is the OTP screen's message text, not an error.
            WalletDebitConfirmationFragment.showOtpFragmentFor(fragment, newUser, response.getStatusdescription());
        } else {
            Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, "" + response.getStatuscode(), response.getStatusdescription());
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }
        Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, errorCode, errorMessage);
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse response1) {
        // The cast expects an OTP response; any other type throws ClassCastException.
        onOtpResponse((GenerateOTPResponse) response, response1);
    }
}
