/*
 * Click listener for the card coupon field's Apply button, installed by ApplyCouponCallback; it
 * calls applyCoupon with true for that callback's fragment.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ApplyCouponFirstListener implements View.OnClickListener {

	public final ApplyCouponCallback applyCallback;

	public ApplyCouponFirstListener(ApplyCouponCallback applyCallback) {

		this.applyCallback = applyCallback;
	}

	@Override
	public void onClick(View view) {
		AddMoneyPaymentFragment.applyCoupon(applyCallback.couponSection, true);
	}
}
