/*
 * Click listener that calls AddMoneyPaymentFragment.applyCoupon with false for its fragment, the
 * same call the coupon Remove buttons make.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class CouponCloseListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment couponSection;

	public CouponCloseListener(AddMoneyPaymentFragment couponSection) {

		this.couponSection = couponSection;
	}

	@Override
	public void onClick(View view) {
		AddMoneyPaymentFragment.applyCoupon(couponSection, false);
	}
}
