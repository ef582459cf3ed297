/*
 * Wallet callback for a request to delete a saved card. The success and error paths both first
 * dismiss the fragment's progress dialog if it is showing. A completed task goes to
 * handleDeleteResponse, which reports the result to the fragment, while an error shows its
 * description in a long toast instead.
 */
package com.sellerix.sdk.ui.payment;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.DeleteSavedCardResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;

public class DeleteCardCallback implements WalletResponseCallback {

	public final AddMoneyPaymentFragment fragment;

	public final SavedCardResponse.CardDetails card;

	public DeleteCardCallback(final AddMoneyPaymentFragment fragment, final SavedCardResponse.CardDetails card) {
		this.fragment = fragment;
		this.card = card;
	}

	/**
	 * Passes the stored card to onCardDeleted only when the status code equals the SDK success
	 * code, and null otherwise, in both cases with the server's status description.
	 */
	public void handleDeleteResponse(final DeleteSavedCardResponse response, final GenerateOTPResponse otpResponse) {
		if ((AddMoneyPaymentFragment.getProgressDialog(fragment) != null) && AddMoneyPaymentFragment.getProgressDialog(fragment).isShowing()) {
			AddMoneyPaymentFragment.getProgressDialog(fragment).dismiss();
		}
		fragment.onCardDeleted((SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) ? card : null, response.getStatusdescription());
	}

	@Override
	public void onError(final String statusCode, final String statusDescription) {

		if ((AddMoneyPaymentFragment.getProgressDialog(fragment) != null) && AddMoneyPaymentFragment.getProgressDialog(fragment).isShowing())
			AddMoneyPaymentFragment.getProgressDialog(fragment).dismiss();

		UIFunctions.showToastLong(AddMoneyPaymentFragment.getHostActivity(fragment).getBaseContext(), statusDescription);
	}

	@Override
	public void onTaskCompleted(ApiResponse response, GenerateOTPResponse otpResponse) {
		// The response must be a DeleteSavedCardResponse, or this cast throws.
		handleDeleteResponse((DeleteSavedCardResponse) response, otpResponse);
	}
}
