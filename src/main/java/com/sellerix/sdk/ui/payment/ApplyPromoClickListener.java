/*
 * Click handler that calls applyCoupon with true on the fragment reached through the saved-card
 * listener it was built from.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ApplyPromoClickListener implements View.OnClickListener {

	public final SavedCardClickListener listener;

	public ApplyPromoClickListener(final SavedCardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		AddMoneyPaymentFragment.applyCoupon(listener.fragment, true);
	}
}
