/*
 * Handles the wallet service's reply to LoginFragment's resolve-user request. onTaskCompleted
 * casts the reply to QueryWalletResponse and branches on its status code. Success marks the user
 * as existing, stores the returned user and starts the OTP or token step. Not-registered shows the
 * server's text under the input field, and any other code goes to the host listener as a failure
 * bundle.
 */
package com.sellerix.sdk.ui.payment;

import android.os.Bundle;
import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.QueryWalletResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

public class QueryWalletCallback implements WalletResponseCallback {

    public final LoginFragment loginFragment;

    public QueryWalletCallback(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    public void handleWalletResponse(QueryWalletResponse response, GenerateOTPResponse generateOTPResponse) {

        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
            LoginFragment.getSession(this.loginFragment).setUserExists(true);
            // The email and cell from the response replace the values the user typed.
            LoginFragment.getSession(this.loginFragment).getTransaction().updateUser(new User(response.getEmail(), response.getCell()));
            // The progress dialog is left showing here, because the next request starts at once.
            LoginFragment.triggerOtp(this.loginFragment);
        } else if (SDKErrorCodes.USER_NOT_REGISTERED.getErrorCode().equals(response.getStatuscode())) {
            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();
            final View view = this.loginFragment.getView();
            MBKIconEditText edittext = (MBKIconEditText) view.findViewById(R.id.editEmailOrPhone);
            edittext.setMessage(response.getStatusdescription(), MBKIconEditText.Tone.NEGATIVE);
        } else {
            //Dismiss progressDialog if its not null
            if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
                LoginFragment.getProgressDialog(this.loginFragment).dismiss();

            final Bundle events = new Bundle();
            // Appending "" turns the status code into a string, so a null code is sent as "null".
            events.putString("ERRORCODE", response.getStatuscode() + "");
            events.putString("ERRORMSG", response.getStatusdescription());
            // The host activity must implement LoginListener, because the listener is not
            // null-checked here.
            LoginFragment.getListener(this.loginFragment).onFailure(events);
        }
    }

    @Override
    public void onError(String tag, String msg) {

        //Dismiss progressDialog if its not null
        if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
            LoginFragment.getProgressDialog(this.loginFragment).dismiss();

        // Transport errors only dismiss the dialog and show a long toast; the listener is not
        // told.
        UIFunctions.showToastLong(LoginFragment.getHostActivity(this.loginFragment), msg);
    }

    @Override
    public void onTaskCompleted(ApiResponse apiResponse, GenerateOTPResponse generateOTPResponse) {
        // The cast assumes that WalletAPIs passes a QueryWalletResponse for resolve requests.
        handleWalletResponse((QueryWalletResponse) apiResponse, generateOTPResponse);
    }
}
