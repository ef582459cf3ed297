/*
 * Handles the server reply to a coupon apply request for an AddMoneyPaymentFragment and redraws up
 * to three coupon inputs to match: the card, generic and net banking fields. It first dismisses
 * the fragment's progress dialog. It then records status 1 on success or 2 otherwise, and stores
 * the server's status description (or a fallback text) through the fragment's static setters. On
 * success each present field is locked and given a Remove button. With showInput true each field
 * then shows that message, and a failure selects the text and raises the keyboard. With showInput
 * false the fields are instead cleared, re-enabled and given an Apply button.
 */
package com.sellerix.sdk.ui.payment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.ApplyCouponResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

public class ApplyCouponCallback implements WalletResponseCallback {

	/**
	 * Fragment whose coupon state is read and written only through AddMoneyPaymentFragment's
	 * static accessors; the listeners built here also reach it through this field.
	 */
	public final AddMoneyPaymentFragment couponSection;
	/**
	 * The code that was submitted; it is stored as the applied coupon only when the reply status
	 * is SUCCESS.
	 */
	public final String couponCode;
	/**
	 * True shows the result message on the fields; false resets every field to an empty, editable
	 * Apply state.
	 */
	public final boolean showInput;

	public ApplyCouponCallback(AddMoneyPaymentFragment couponSection, String couponCode, boolean showInput) {

		this.couponSection = couponSection;
		this.couponCode = couponCode;
		this.showInput = showInput;
	}

	/**
	 * The generic response is cast to ApplyCouponResponse, so a reply of any other type throws
	 * ClassCastException here.
	 */
	@Override
	public void onTaskCompleted(ApiResponse response,
			GenerateOTPResponse otpResponse) {

		onCouponResponse((ApplyCouponResponse)response, otpResponse);
	}

	public void onCouponResponse(ApplyCouponResponse apiResponse,
			GenerateOTPResponse otpResponse) {

		// The dialog is dismissed before the status is examined, so it goes away for success and
		// failure alike.
		if (AddMoneyPaymentFragment.getProgressDialog(couponSection) != null
				&& AddMoneyPaymentFragment.getProgressDialog(couponSection).isShowing()) {

			AddMoneyPaymentFragment.getProgressDialog(couponSection).dismiss();
		}

		// Only the exact string SUCCESS counts; any other status, including a null one, leads to
		// status 2.
		if ("SUCCESS".equals(apiResponse.getStatus())) {

			AddMoneyPaymentFragment.setCouponStatus(couponSection, 1);
			AddMoneyPaymentFragment.setAppliedCoupon(couponSection, couponCode);
		}

		else {

			AddMoneyPaymentFragment.setCouponStatus(couponSection, 2);
		}

		// The server's status description is kept through setCouponCode and later read back as the
		// message shown on the fields; the submitted code itself is kept separately by
		// setAppliedCoupon.
		AddMoneyPaymentFragment.setCouponCode(couponSection, apiResponse.getStatusdescription());

		// When Utils.isNull reports the description as missing, a fixed text is stored so the
		// fields never show an empty message.
		if (Utils.isNull(AddMoneyPaymentFragment.getCouponCode(couponSection))) {

			AddMoneyPaymentFragment.setCouponCode(couponSection, "Coupon Not Applied");
		}

		// The tone stays negative unless the status just set is 1, so status 2 always shows a
		// negative message.
		MBKIconEditText.Tone toneType = MBKIconEditText.Tone.NEGATIVE;
		if (AddMoneyPaymentFragment.getCouponStatus(couponSection) == 1) {

			toneType = MBKIconEditText.Tone.POSITIVE;

			// Each of the three fields is checked for null on its own because any of them may be
			// absent from the fragment.
			if (AddMoneyPaymentFragment.getCardCouponField(couponSection) != null) {

				// The Remove button's listener calls applyCoupon with false, and disabling the
				// text box stops the applied code from being edited.
				AddMoneyPaymentFragment.getCardCouponField(couponSection).setActionButton("Remove", new RemoveCouponFirstListener(this));
				AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText().setEnabled(false);
			}

			if (AddMoneyPaymentFragment.getCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getCouponField(couponSection).setActionButton("Remove", new RemoveCouponSecondListener(this));
				AddMoneyPaymentFragment.getCouponField(couponSection).getEditText().setEnabled(false);
			}

			if (AddMoneyPaymentFragment.getNetBankingCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).setActionButton("Remove", new RemoveCouponThirdListener(this));
				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText().setEnabled(false);
			}
		}

		// Each present field gets the stored message in the chosen tone; only a failure also moves
		// the user back into that field.
		if (showInput) {

			if (AddMoneyPaymentFragment.getCardCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getCardCouponField(couponSection).setMessage(AddMoneyPaymentFragment.getCouponCode(couponSection), toneType);

				if (toneType == MBKIconEditText.Tone.NEGATIVE) {

					// Selecting all text lets the user type over the rejected code at once; the
					// keyboard is requested before focus is moved to the field.
					AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText().setSelectAllOnFocus(true);
					AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText().selectAll();

					InputMethodManager imm = (InputMethodManager) couponSection.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText(), InputMethodManager.SHOW_IMPLICIT);

					AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText().requestFocus();
				}
			}

			if (AddMoneyPaymentFragment.getCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getCouponField(couponSection).setMessage(AddMoneyPaymentFragment.getCouponCode(couponSection), toneType);

				if (toneType == MBKIconEditText.Tone.NEGATIVE) {

					AddMoneyPaymentFragment.getCouponField(couponSection).getEditText().setSelectAllOnFocus(true);
					AddMoneyPaymentFragment.getCouponField(couponSection).getEditText().selectAll();

					InputMethodManager imm = (InputMethodManager) couponSection.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(AddMoneyPaymentFragment.getCouponField(couponSection).getEditText(), InputMethodManager.SHOW_IMPLICIT);

					AddMoneyPaymentFragment.getCouponField(couponSection).getEditText().requestFocus();
				}
			}

			if (AddMoneyPaymentFragment.getNetBankingCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).setMessage(AddMoneyPaymentFragment.getCouponCode(couponSection), toneType);

				if (toneType == MBKIconEditText.Tone.NEGATIVE) {

					AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText().setSelectAllOnFocus(true);
					AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText().selectAll();

					InputMethodManager imm = (InputMethodManager) couponSection.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText(), InputMethodManager.SHOW_IMPLICIT);

					AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText().requestFocus();
				}
			}
		}

		else {

			// This branch runs after the success block above. On a successful reply with showInput
			// false, it therefore replaces the Remove button and the disabled state with an empty,
			// enabled field and an Apply button.
			if (AddMoneyPaymentFragment.getCardCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getCardCouponField(couponSection).setText("");
				AddMoneyPaymentFragment.getCardCouponField(couponSection).setActionButton("Apply", new ApplyCouponFirstListener(this));
				AddMoneyPaymentFragment.getCardCouponField(couponSection).getEditText().setEnabled(true);
			}

			if (AddMoneyPaymentFragment.getCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getCouponField(couponSection).setText("");
				AddMoneyPaymentFragment.getCouponField(couponSection).setActionButton("Apply", new ApplyCouponSecondListener(this));
				AddMoneyPaymentFragment.getCouponField(couponSection).getEditText().setEnabled(true);
			}

			if (AddMoneyPaymentFragment.getNetBankingCouponField(couponSection) != null) {

				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).setText("");
				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).setActionButton("Apply", new ApplyCouponThirdListener(this));
				AddMoneyPaymentFragment.getNetBankingCouponField(couponSection).getEditText().setEnabled(true);
			}
		}
	}

	/**
	 * Only the dialog and a toast are touched on a transport error; the coupon status, the stored
	 * message and the fields keep their previous state.
	 */
	@Override
	public void onError(String errorCode, String errorMessage) {

		if (AddMoneyPaymentFragment.getProgressDialog(couponSection) != null
				&& AddMoneyPaymentFragment.getProgressDialog(couponSection).isShowing()) {

			AddMoneyPaymentFragment.getProgressDialog(couponSection).dismiss();
		}

		UIFunctions.showToast(couponSection.activity, errorMessage);
	}
}
