/*
 * Handles the reply to a resend-OTP request. After the progress dialog is dismissed, a successful
 * reply replaces the OTP screen's message with the server's description. A failed reply or an
 * error goes to the host activity as RESULT_CANCELED with statuscode and statusmessage extras, but
 * only when the host implements ResultListener.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

public class GenerateOtpCallback3 implements WalletResponseCallback {

    private final OtpFragment fragment;

    public GenerateOtpCallback3(OtpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The success path reads the message view through getView(), so the fragment's view must still
     * exist when the reply arrives.
     */
    public void handleOtpResponse(GenerateOTPResponse result, GenerateOTPResponse generateOtpResponse) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(result.getStatuscode())) {
            String msg = ((GenerateOTPResponse) result).getStatusdescription();
            ((TextView) fragment.getView().findViewById(R.id.otpMsg)).setText(msg);
        } else {
            if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
                OtpFragment.ResultListener listener = (OtpFragment.ResultListener) fragment.getHostActivity();
                Intent intent = new Intent();
                // String concatenation turns the status code into text, so this extra is a String
                // like the code that onError passes.
                intent.putExtra("statuscode", result.getStatuscode() + "");
                intent.putExtra("statusmessage", result.getStatusdescription());
                listener.deliverResult(Activity.RESULT_CANCELED, intent);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
            OtpFragment.ResultListener listener = (OtpFragment.ResultListener) fragment.getHostActivity();
            Intent intent = new Intent();
            intent.putExtra("statuscode", code);
            intent.putExtra("statusmessage", message);
            listener.deliverResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse generateOtpResponse) {
        // Any ApiResponse other than a GenerateOTPResponse throws ClassCastException here.
        handleOtpResponse((GenerateOTPResponse) response, generateOtpResponse);
    }
}
