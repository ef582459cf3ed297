/*
 * Click listener for the net banking coupon field's Remove button, installed after a successful
 * apply; it calls applyCoupon with false.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class RemoveCouponThirdListener implements View.OnClickListener {

	public final ApplyCouponCallback applyCallback;

	public RemoveCouponThirdListener(ApplyCouponCallback applyCallback) {

		this.applyCallback = applyCallback;
	}

	@Override
	public void onClick(View view) {
		AddMoneyPaymentFragment.applyCoupon(applyCallback.couponSection, false);
	}
}
