/*
 * Receives the result of an OTP generation request for either a SignUpFragment or a LoginFragment.
 * Each constructor leaves the other fragment field null, and both callbacks test loginFragment to
 * pick the path. For sign-up, success packs the entered email, mobile and password and the server
 * message into a Bundle and opens the OTP screen through the navigator. For login, success or
 * failure is reported to the fragment's listener. Transport errors show a long toast on the
 * matching host activity.
 */
package com.sellerix.sdk.ui.payment;

import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

/**
 * Handles an OTP request: for the sign-up screen, the standalone OTP request made when the lookup
 * carried no OTP; for the login screen, the OTP generation that ends the login chain, so the
 * dialog is dismissed first in every case.
 */
public class GenerateOtpCallback implements WalletResponseCallback {

	/**
	 * Exactly one of these two is non-null, fixed by the constructor used.
	 */
	public final SignUpFragment signUp;
	public final LoginFragment loginFragment;

	public GenerateOtpCallback(SignUpFragment signUp) {

		this.signUp = signUp;
		this.loginFragment = null;
	}

	public GenerateOtpCallback(final LoginFragment fragment) {
		this.signUp = null;
		this.loginFragment = fragment;
	}

	@Override
	public void onTaskCompleted(ApiResponse response,
			GenerateOTPResponse otpResponse) {

		// A null loginFragment means the sign-up path; the early return keeps the sign-up handler
		// from running with a null signUp.
		if (loginFragment != null) {
			handleOtpResponse((GenerateOTPResponse) response, otpResponse);
			return;
		}
		onOtpResponse((GenerateOTPResponse)response, otpResponse);
	}

	public void onOtpResponse(GenerateOTPResponse generateOTPResponse,
			GenerateOTPResponse otpResponse) {

		if (SignUpFragment.getProgressDialog(signUp) != null
				&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

			SignUpFragment.getProgressDialog(signUp).dismiss();
		}

		// Any status code other than the SUCCESS code, including null, ends in a toast of the
		// server's description.
		if (SDKErrorCodes.SUCCESS.getErrorCode().equals(
				generateOTPResponse.getStatuscode())) {

			// The keys EMAIL, MOBILE, PASSWORD and OTPMSG match those built in
			// SignUpFragment.processOtpResponse, so the OTP screen gets the same arguments whether
			// the OTP came with the lookup or from this separate request.
			Bundle args = new Bundle();

			args.putString("EMAIL", SignUpFragment.getEmail(signUp));
			args.putString("MOBILE", SignUpFragment.getMobile(signUp));
			args.putString("PASSWORD", SignUpFragment.getPassword(signUp));
			args.putString("OTPMSG", generateOTPResponse.getStatusdescription());

			SignUpFragment.getNavigator(signUp).showOtpScreen(args);
		}

		else {

			UIFunctions.showToastLong(SignUpFragment.getHostActivity(signUp), generateOTPResponse.getStatusdescription());
		}
	}

	public void handleOtpResponse(GenerateOTPResponse otpResponse, GenerateOTPResponse generateOTPResponse) {

		if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
			LoginFragment.getProgressDialog(this.loginFragment).dismiss();

		// The first parameter, named otpResponse, holds the response cast in onTaskCompleted, and
		// it is the one examined here.
		GenerateOTPResponse response = otpResponse;
		if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {
			LoginFragment.getListener(this.loginFragment).onOtpSent(response.getStatusdescription());
		} else {
			final Bundle events = new Bundle();
			// Concatenating with an empty string turns a null status code into the text "null"
			// rather than failing.
			events.putString("ERRORCODE", response.getStatuscode() + "");
			events.putString("ERRORMSG", response.getStatusdescription());
			LoginFragment.getListener(this.loginFragment).onFailure(events);
		}
	}

	@Override
	public void onError(String errorCode, String errorMessage) {

		// The login path returns early so the sign-up accessors are never called with a null
		// fragment.
		if (loginFragment != null) {
			if (LoginFragment.getProgressDialog(this.loginFragment) != null && LoginFragment.getProgressDialog(this.loginFragment).isShowing())
				LoginFragment.getProgressDialog(this.loginFragment).dismiss();

			UIFunctions.showToastLong(LoginFragment.getHostActivity(this.loginFragment), errorMessage);
			return;
		}

		if (SignUpFragment.getProgressDialog(signUp) != null
				&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

			SignUpFragment.getProgressDialog(signUp).dismiss();
		}

		UIFunctions.showToastLong(SignUpFragment.getHostActivity(signUp), errorMessage);
	}
}
