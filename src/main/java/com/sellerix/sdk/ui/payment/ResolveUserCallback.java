/*
 * Handles the user lookup that the sign-up screen sends before registering. A USER_NOT_REGISTERED
 * status means sign-up can go on. The transaction's user becomes the entered email and mobile, the
 * session is flagged as a new user, and the OTP from the lookup goes to SignUpFragment. A SUCCESS
 * status means an account already matches, so the matching email or mobile field shows the server
 * message. Any other status, or a transport error, shows a long toast.
 */
package com.sellerix.sdk.ui.payment;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.QueryWalletResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

public class ResolveUserCallback implements WalletResponseCallback {

	public final SignUpFragment signUp;

	public ResolveUserCallback(SignUpFragment signUp) {

		this.signUp = signUp;
	}

	@Override
	public void onTaskCompleted(ApiResponse response,
			GenerateOTPResponse otpResponse) {

		onResolveUserResponse((QueryWalletResponse)response, otpResponse);
	}

	public void onResolveUserResponse(QueryWalletResponse walletResponse,
			GenerateOTPResponse otpResponse) {

		if (SDKErrorCodes.USER_NOT_REGISTERED.getErrorCode().equals(
				walletResponse.getStatuscode())) {

			SignUpFragment.getTransaction(signUp).updateUser(new User(SignUpFragment.getEmail(signUp), SignUpFragment.getMobile(signUp)));
			SignUpFragment.getSdkSession(signUp).setNewUser(true);

			// The dialog is not dismissed here. processOtpResponse dismisses it when an OTP is
			// present; otherwise it stays up while the separate OTP request runs, and
			// GenerateOtpCallback dismisses it.
			SignUpFragment.handleOtpResponse(signUp, otpResponse);
		}

		else if (SDKErrorCodes.SUCCESS.getErrorCode().equals(
				walletResponse.getStatuscode())) {

			if (SignUpFragment.getProgressDialog(signUp) != null
					&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

				SignUpFragment.getProgressDialog(signUp).dismiss();
			}

			// Comparison ignores case, and both fields may be flagged; if neither matches, the
			// dialog closes with no message shown.
			if (SignUpFragment.getEmail(signUp).equalsIgnoreCase(walletResponse.getEmail())) {

				((MBKIconEditText)signUp.getView().findViewById(R.id.editEmail)).setMessage(walletResponse.getStatusdescription(),
						MBKIconEditText.Tone.NEGATIVE);
			}

			if (SignUpFragment.getMobile(signUp).equalsIgnoreCase(walletResponse.getCell())) {

				((MBKIconEditText)signUp.getView().findViewById(R.id.editMobile)).setMessage(walletResponse.getStatusdescription(),
						MBKIconEditText.Tone.NEGATIVE);
			}
		}

		else {

			if (SignUpFragment.getProgressDialog(signUp) != null
					&& SignUpFragment.getProgressDialog(signUp).isShowing()) {

				SignUpFragment.getProgressDialog(signUp).dismiss();
			}

			UIFunctions.showToastLong(SignUpFragment.getHostActivity(signUp), walletResponse.getStatusdescription());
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
