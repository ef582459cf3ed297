/*
 * Finishes the debit request sent from the OTP screen once the wallet API replies. Each path first
 * dismisses the fragment's progress dialog. The reply's status code then picks one outcome: a
 * report through Utils.sendResultBack, a toast that keeps the screen open, or a RESULT_OK handed
 * to the host's ResultListener.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.DebitWalletResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.session.LoginHelper;

public class DebitWalletCallback2 implements WalletResponseCallback {

    private final OtpFragment fragment;

    public DebitWalletCallback2(OtpFragment fragment) {
        this.fragment = fragment;
    }

    public void handleDebitResponse(DebitWalletResponse result, GenerateOTPResponse generateOtpResponse) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();

        String statusCode = "";
        String statusMessage = "";

        // On success the user is saved with the reply's token, and code "0" is reported with the
        // server's description.
        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(result.getStatuscode())) {
            LoginHelper.saveUser(fragment.getHostActivity(), fragment.getTransaction().getUser(), result.getToken());
            statusCode = "0";
            statusMessage = result.getStatusdescription();
        } else if (SDKErrorCodes.INVALID_OTP.getErrorCode().equals(result.getStatuscode())) {
            // A wrong OTP only shows a toast and returns, so the user can type the code again.
            UIFunctions.showToastLong(fragment.getActivity(), result.getStatusdescription());
            return;
        } else if (SDKErrorCodes.WALLET_INSUFFICIENT_BALANCE.getErrorCode().equals(result.getStatuscode())) {
            // Low balance saves the user and token, then gives the host the balance as RESULT_OK
            // with NEWUSER "false". sendResultBack is skipped, and a host that is not a
            // ResultListener gets no result.
            LoginHelper.saveUser(fragment.getHostActivity(), fragment.getTransaction().getUser(), result.getToken());
            if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
                OtpFragment.ResultListener listener = (OtpFragment.ResultListener) fragment.getHostActivity();
                Intent intent = new Intent();
                intent.putExtra("balance", result.getBalanceamount());
                intent.putExtra("NEWUSER", "false");
                listener.deliverResult(Activity.RESULT_OK, intent);
            }
            return;
        } else {
            statusCode = result.getStatuscode() + "";
            statusMessage = result.getStatusdescription();
        }
        Utils.sendResultBack(fragment.getHostActivity(), null, statusCode, statusMessage);
    }


    @Override
    public void onError(String code, String message) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        // Errors forward the given code and message unchanged.
        Utils.sendResultBack(fragment.getHostActivity(), null, code, message);
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse generateOtpResponse) {
        // Any ApiResponse other than a DebitWalletResponse throws ClassCastException here.
        handleDebitResponse((DebitWalletResponse) response, generateOtpResponse);
    }
}
