package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.UserBalanceResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.session.LoginHelper;

/**
 * Handles the reply to creating a wallet with the sign-up details and the OTP: the new user is
 * remembered with the token and the balance goes to the host; a wrong OTP only shows a toast.
 */
public class CaseSensitivity implements WalletResponseCallback {
    private final OtpFragment fragment;
    private final Bundle signUpDetails;

    public CaseSensitivity(OtpFragment fragment, Bundle signUpDetails) {
        this.fragment = fragment;
        this.signUpDetails = signUpDetails;
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse otpResponse) {
        UserBalanceResponse result = (UserBalanceResponse) response;
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        if (SDKErrorCodes.INVALID_OTP.getErrorCode().equals(result.getStatuscode())) {
            UIFunctions.showToastLong(fragment.getActivity(), result.getStatusdescription());
            return;
        }
        Intent intent = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(result.getStatuscode())) {
            LoginHelper.saveUser(fragment.getHostActivity(), new User(signUpDetails.getString("EMAIL"), signUpDetails.getString("MOBILE")), result.getToken());
            intent.putExtra("balance", result.getBalance());
            resultCode = Activity.RESULT_OK;
        } else {
            intent.putExtra("statuscode", result.getStatuscode() + "");
            intent.putExtra("statusmessage", result.getStatusdescription());
        }
        if (fragment.getHostActivity() instanceof OtpFragment.ResultListener)
            ((OtpFragment.ResultListener) fragment.getHostActivity()).deliverResult(resultCode, intent);
    }

    @Override
    public void onError(String code, String message) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
            Intent intent = new Intent();
            intent.putExtra("statuscode", code);
            intent.putExtra("statusmessage", message);
            ((OtpFragment.ResultListener) fragment.getHostActivity()).deliverResult(Activity.RESULT_CANCELED, intent);
        }
    }
}
