/*
 * The constructor used decides the mode. The OtpFragment constructor leaves loginFragment and
 * session null, and the LoginFragment constructor leaves fragment null. onTaskCompleted and
 * onError test loginFragment for null to choose login-screen or OTP-screen handling. OTP-screen
 * results reach the host through ResultListener as RESULT_OK or RESULT_CANCELED intents.
 * Login-screen results go to the LoginFragment's listener methods.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.model.UserBalanceResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.session.LoginHelper;
import com.sellerix.sdk.ui.session.PaymentSession;

import java.util.List;

/**
 * Handles the balance or login reply for an existing user: the reply to the OTP typed on the OTP
 * screen, or the balance response for a saved token on the login screen, where an invalid token
 * falls back to OTP generation.
 */
public class UserBalanceCallback implements WalletResponseCallback {

    /**
     * Set only in OTP-screen mode; the OTP-side methods dereference it, so they must not run in
     * login mode.
     */
    private final OtpFragment fragment;
    public final LoginFragment loginFragment;
    /**
     * Session that receives saved cards in login mode; in OTP mode the fragment's session store is
     * used instead.
     */
    public final PaymentSession session;

    public UserBalanceCallback(OtpFragment otpFragment) {
        this.fragment = otpFragment;
        this.loginFragment = null;
        this.session = null;
    }

    public UserBalanceCallback(LoginFragment fragment, PaymentSession session) {
        this.fragment = null;
        this.loginFragment = fragment;
        this.session = session;
    }

    /**
     * Everything after the dialog dismissal sits inside the ResultListener check. For a host that
     * does not implement it, even the saved cards and the user are not stored.
     */
    public void handleBalanceResponse(UserBalanceResponse result, GenerateOTPResponse generateOtpResponse) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
            OtpFragment.ResultListener listener = (OtpFragment.ResultListener) fragment.getHostActivity();
            if (SDKErrorCodes.SUCCESS.getErrorCode().equals(result.getStatuscode())) {
                if (result.getStoredCards() != null) {
                    List<SavedCardResponse.CardDetails> cardList = result.getStoredCards();
                    // The list is copied into an array of its size; for example, two stored cards
                    // give a two-element array.
                    SavedCardResponse.CardDetails[] cards = cardList.toArray(new SavedCardResponse.CardDetails[cardList.size()]);
                    fragment.getSessionStore().setSavedCards(cards);
                }
                Double balance = result.getBalance();
                LoginHelper.saveUser(fragment.getHostActivity(), fragment.getTransaction().getUser(), result.getToken());
                Intent intent = new Intent();
                intent.putExtra("balance", balance);
                listener.deliverResult(Activity.RESULT_OK, intent);

            } else if (SDKErrorCodes.INVALID_OTP.getErrorCode().equals(result.getStatuscode())) {
                // A wrong OTP only shows a toast and sends no result, so the OTP screen stays open
                // for another attempt.
                UIFunctions.showToastLong(fragment.getActivity(), result.getStatusdescription());
                return;
            } else {
                // Other failures close the step with RESULT_CANCELED, the code as text and the
                // description.
                Intent intent = new Intent();
                intent.putExtra("statuscode", result.getStatuscode() + "");
                intent.putExtra("statusmessage", result.getStatusdescription());
                listener.deliverResult(Activity.RESULT_CANCELED, intent);
            }
        }
    }

    /**
     * Login-screen path for a balance request made with a saved token. The second argument, when
     * not null, holds an OTP generation reply.
     */
    public void handleTokenBalanceResponse(UserBalanceResponse response, GenerateOTPResponse generateOTPResponse) {

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();

            Double balance = response.getBalance();

            // Saved cards go to the session passed at construction.
            if (response.getStoredCards() != null) {
                List<SavedCardResponse.CardDetails> storedCards = response.getStoredCards();
                session.setSavedCards(storedCards.toArray(new SavedCardResponse.CardDetails[storedCards.size()]));
            }

            // The balance reaches the login screen only if it has a listener.
            if (LoginFragment.getListener(this.loginFragment) != null)
                LoginFragment.getListener(this.loginFragment).onBalanceLoaded(balance);
        } else if (SDKErrorCodes.INVALID_TOKEN.getErrorCode().equals(response.getStatuscode())) {
            // Invalid token and no OTP reply yet: the login fragment is asked to trigger OTP
            // generation, and the progress dialog is left showing.
            if (generateOTPResponse == null) {
                LoginFragment.triggerOtp(this.loginFragment);
            } else {

                // Invalid token with an OTP reply: a successful send passes the server's message
                // to onOtpSent. Any other status becomes an ERRORCODE/ERRORMSG failure bundle.
                if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                    LoginFragment.getProgressDialog(this.loginFragment).dismiss();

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

            // Any other status becomes an onFailure bundle with the code as text and the
            // description.
            final Bundle events = new Bundle();
            events.putString("ERRORCODE", response.getStatuscode() + "");
            events.putString("ERRORMSG", response.getStatusdescription());
            LoginFragment.getListener(this.loginFragment).onFailure(events);
        }
    }

    @Override
    public void onError(String code, String message) {
        // In login mode an error only dismisses the dialog and shows the message as a toast; the
        // listener is not called.
        if (loginFragment != null) {
            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();

            UIFunctions.showToastLong(LoginFragment.getHostActivity(this.loginFragment), message);
            return;
        }
        // In OTP mode the error closes the step as RESULT_CANCELED, but only when the host is a
        // ResultListener.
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
        // Routes by mode; the cast throws ClassCastException for any reply that is not a
        // UserBalanceResponse.
        if (loginFragment != null) {
            handleTokenBalanceResponse((UserBalanceResponse) response, generateOtpResponse);
            return;
        }
        handleBalanceResponse((UserBalanceResponse) response, generateOtpResponse);
    }

}
