/*
 * Routes three pay buttons by view id. Card pay submits only when form validation leaves no
 * errors, and saved-card pay submits only after CVV validation and a network check. Net-banking
 * continue starts a bank payment from the spinner's choice.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.widget.LinearLayout;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.ui.util.views.MBKIconSpinner;

public class PayButtonClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public PayButtonClickListener(final AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.cardPay) {
			AddMoneyPaymentFragment.validateCardForm(fragment);
			// errorCount is read right after validateCardForm, so the validation call has to come
			// first.
			if (fragment.errorCount == 0) {
				fragment.submitPayment();
			}
		} else if (v.getId() == R.id.button_savedcard_pay) {

			if (!AddMoneyPaymentFragment.validateCvv(fragment, false, true))
				return;

			// With no connection the click simply returns without submitting.
			if (!Network.isConnected(fragment.activity))
				return;

			fragment.submitPayment();

		} else if (v.getId() == R.id.btnNetbankingContinue) {

			final LinearLayout expandLayout = (LinearLayout) fragment.getView().findViewById(AddMoneyPaymentFragment.getNetBankingContentId());

			final MBKIconSpinner netBankingSpinner = (MBKIconSpinner) expandLayout.findViewById(R.id.spinner_netBanking);
			// Spinner positions start at 0 but the bank number starts at 1, so position 0 gives 1
			// and position 4 gives 5.
			final int selectedBank = netBankingSpinner.getSpinner().getSelectedItemPosition() + 1;

			// Launch the netbanking options
			fragment.startNetBankingPayment(selectedBank);
		}
	}
}
