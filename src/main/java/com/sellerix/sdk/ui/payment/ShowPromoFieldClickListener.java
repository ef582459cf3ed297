/*
 * Click handler that calls applyCoupon with true on the fragment it holds, the same work as the
 * show-promo handler.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ShowPromoFieldClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public ShowPromoFieldClickListener(final AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AddMoneyPaymentFragment.applyCoupon(fragment, true);
	}
}
