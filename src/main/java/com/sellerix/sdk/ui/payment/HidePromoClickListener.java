/*
 * Click handler that calls applyCoupon on its fragment with false, the opposite flag from the
 * apply and show handlers.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class HidePromoClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public HidePromoClickListener(final AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AddMoneyPaymentFragment.applyCoupon(fragment, false);
	}
}
