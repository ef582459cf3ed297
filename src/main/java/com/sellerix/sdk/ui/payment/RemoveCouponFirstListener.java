/*
 * Click listener for the card coupon field's Remove button, installed by ApplyCouponCallback after
 * a successful apply; it calls applyCoupon with false.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class RemoveCouponFirstListener implements View.OnClickListener {

	public final ApplyCouponCallback applyCallback;

	public RemoveCouponFirstListener(ApplyCouponCallback applyCallback) {

		this.applyCallback = applyCallback;
	}

	@Override
	public void onClick(View view) {
		AddMoneyPaymentFragment.applyCoupon(applyCallback.couponSection, false);
	}
}
