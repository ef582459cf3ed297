package com.sellerix.sdk.ui.payment;

import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.model.UserBalanceResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.data.PaymentSession;

import java.util.List;

/**
 * Handles the balance response for a saved token. An invalid token falls back to OTP generation.
 */
public class UserBalanceCallback implements WalletResponseCallback {

    public final LoginFragment loginFragment;
    public final PaymentSession session;

    public UserBalanceCallback(LoginFragment fragment, PaymentSession session) {
        this.loginFragment = fragment;
        this.session = session;
    }

    public void handleBalanceResponse(UserBalanceResponse response, GenerateOTPResponse generateOTPResponse) {

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();

            Double balance = response.getBalance();

            if (response.getStoredCards() != null) {
                List<SavedCardResponse.CardDetails> storedCards = response.getStoredCards();
                // Saved cards in the session are updated only when the response includes a list; a
                // null list leaves previous cards untouched.
                session.setSavedCards(storedCards.toArray(new SavedCardResponse.CardDetails[storedCards.size()]));
            }

            // Only this branch checks the listener for null.
            if (LoginFragment.getListener(this.loginFragment) != null)
                LoginFragment.getListener(this.loginFragment).onBalanceLoaded(balance);
        } else if (SDKErrorCodes.INVALID_TOKEN.getErrorCode().equals(response.getStatuscode())) {
            // With no OTP response attached, a fresh OTP request is started and the dialog is left
            // open for that request. Because requestOtp re-reads the saved token, a stale token
            // still saved would load the balance again.
            if (generateOTPResponse == null) {
                LoginFragment.triggerOtp(this.loginFragment);
            } else {

                if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                    LoginFragment.getProgressDialog(this.loginFragment).dismiss();

                // An attached OTP response is handled the same way GenerateOtpCallback handles
                // one.
                GenerateOTPResponse otpResponse = generateOTPResponse;

                //Invalid token
                if (SDKErrorCodes.SUCCESS.getErrorCode().equals(otpResponse.getStatuscode())) {
                    LoginFragment.getListener(this.loginFragment).onOtpSent(otpResponse.getStatusdescription());
                } else {
                    final Bundle events = new Bundle();
                    events.putString("ERRORCODE", otpResponse.getStatuscode() + "");
                    events.putString("ERRORMSG", otpResponse.getStatusdescription());
                    LoginFragment.getListener(this.loginFragment).onFailure(events);
                }
            }
        } else {

            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();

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

        UIFunctions.showToastLong(LoginFragment.getHostActivity(this.loginFragment), msg);
    }

    @Override
    public void onTaskCompleted(ApiResponse apiResponse, GenerateOTPResponse generateOTPResponse) {
        handleBalanceResponse((UserBalanceResponse) apiResponse, generateOTPResponse);
    }
}
