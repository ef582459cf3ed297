package com.sellerix.sdk.ui.payment;

import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

/**
 * Handles the standalone OTP request made when the lookup carried no OTP.
 */
public class GenerateOtpCallback implements WalletResponseCallback {

	public final SignUpFragment signUp;

	public GenerateOtpCallback(SignUpFragment signUp) {

		this.signUp = signUp;
	}

	@Override
	public void onTaskCompleted(ApiResponse response,
			GenerateOTPResponse otpResponse) {

		// The response is cast to GenerateOTPResponse. The second argument is passed along but
		// ignored.
		onOtpResponse((GenerateOTPResponse)response, otpResponse);
	}

	public void onOtpResponse(GenerateOTPResponse generateOTPResponse,
			GenerateOTPResponse otpResponse) {

		if (SignUpFragment.getProgressDialog(signUp) != null
				&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

			SignUpFragment.getProgressDialog(signUp).dismiss();
		}

		// On success it forwards the same bundle keys as processOtpResponse, so the OTP screen
		// gets identical input on either path.
		if (SDKErrorCodes.SUCCESS.getErrorCode().equals(
				generateOTPResponse.getStatuscode())) {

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

	@Override
	public void onError(String errorCode, String errorMessage) {

		if (SignUpFragment.getProgressDialog(signUp) != null
				&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

			SignUpFragment.getProgressDialog(signUp).dismiss();
		}

		UIFunctions.showToastLong(SignUpFragment.getHostActivity(signUp), errorMessage);
	}
}
