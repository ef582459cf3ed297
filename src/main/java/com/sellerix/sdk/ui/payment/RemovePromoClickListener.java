/*
 * Click handler for the saved-card Remove action; it calls applyCoupon with false on the fragment
 * held by the saved-card listener.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class RemovePromoClickListener implements View.OnClickListener {

	public final SavedCardClickListener listener;

	public RemovePromoClickListener(final SavedCardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		AddMoneyPaymentFragment.applyCoupon(listener.fragment, false);
	}
}
