/*
 * Click handler that calls applyCoupon with true on its fragment, the same call that the
 * field-showing handler makes.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ShowPromoClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public ShowPromoClickListener(final AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AddMoneyPaymentFragment.applyCoupon(fragment, true);
	}
}
