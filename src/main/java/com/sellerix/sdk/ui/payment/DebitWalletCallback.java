/*
 * Turns the server's answer to the wallet subscription request into a result sent back to the host
 * activity or an OTP step. A success code ends the flow with code "0". An invalid token code leads
 * to OTP generation or straight to the OTP screen. Any other code, and any transport error, ends
 * the flow with the server's code and description.
 */
package com.sellerix.sdk.ui.payment;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.DebitWalletResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

public class DebitWalletCallback implements WalletResponseCallback {
    public final WalletDebitConfirmationFragment fragment;

    public DebitWalletCallback(WalletDebitConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    public void onDebitResponse(DebitWalletResponse response, GenerateOTPResponse response1) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, "0", response.getStatusdescription());
        } else if (SDKErrorCodes.INVALID_TOKEN.getErrorCode().equals(response.getStatuscode())) {
            // With no OTP response attached, the fragment asks for one, and that request's
            // callback later opens the OTP screen for an existing user rather than a new one.
            if (response1 == null) {
                fragment.requestOtp(false);
            } else if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response1.getStatuscode())) {
                // An OTP already generated successfully opens the OTP screen directly, and false
                // sets that screen up for debiting.
                WalletDebitConfirmationFragment.showOtpFragmentFor(fragment, false, response1.getStatusdescription());
            } else {
                Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, "" + response1.getStatuscode(), response1.getStatusdescription());
            }
        } else {
            if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
                WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
            }

            Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, "" + response.getStatuscode(), response.getStatusdescription());
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }
        // Transport errors also end the flow, passing the error code through unchanged.
        Utils.sendResultBack(WalletDebitConfirmationFragment.getHostActivity(fragment), null, errorCode, errorMessage);
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse response1) {
        onDebitResponse((DebitWalletResponse) response, response1);
    }
}
