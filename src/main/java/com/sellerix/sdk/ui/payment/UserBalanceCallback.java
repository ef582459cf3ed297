package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.model.UserBalanceResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.session.LoginHelper;

import java.util.List;

/**
 * Handles the balance or login reply for an existing user.
 */
public class UserBalanceCallback implements WalletResponseCallback {

    private final OtpFragment fragment;

    public UserBalanceCallback(OtpFragment otpFragment) {
        this.fragment = otpFragment;
    }

    public void handleBalanceResponse(UserBalanceResponse result, GenerateOTPResponse generateOtpResponse) {
        if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing())
            fragment.getProgressDialog().dismiss();
        // When the host is not a ResultListener, no reply is acted on at all, not even a toast for
        // a wrong code.
        if (fragment.getHostActivity() instanceof OtpFragment.ResultListener) {
            OtpFragment.ResultListener listener = (OtpFragment.ResultListener) fragment.getHostActivity();
            if (SDKErrorCodes.SUCCESS.getErrorCode().equals(result.getStatuscode())) {
                // Stored cards are saved into the session only when the list is present; an empty
                // list still overwrites what was there.
                if (result.getStoredCards() != null) {
                    List<SavedCardResponse.CardDetails> cardList = result.getStoredCards();
                    SavedCardResponse.CardDetails[] cards = cardList.toArray(new SavedCardResponse.CardDetails[cardList.size()]);
                    fragment.getSessionStore().saveCards(cards);
                }
                // The balance stays a boxed Double and may be null; it is put into the intent as
                // it is.
                Double balance = result.getBalance();
                LoginHelper.saveUser(fragment.getHostActivity(), fragment.getTransaction().getUser(), result.getToken());
                Intent intent = new Intent();
                intent.putExtra("balance", balance);
                listener.deliverResult(Activity.RESULT_OK, intent);

            } else if (SDKErrorCodes.INVALID_OTP.getErrorCode().equals(result.getStatuscode())) {
                UIFunctions.showToastLong(fragment.getActivity(), result.getStatusdescription());
                return;
            } else {
                // Any other status cancels with its code as text and the description.
                Intent intent = new Intent();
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
        handleBalanceResponse((UserBalanceResponse) response, generateOtpResponse);
    }

}
