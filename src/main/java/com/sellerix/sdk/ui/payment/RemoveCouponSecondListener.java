/*
 * Click listener for the generic coupon field's Remove button, installed by ApplyCouponCallback
 * after a successful apply; it calls applyCoupon with false.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class RemoveCouponSecondListener implements View.OnClickListener {

	public final ApplyCouponCallback applyCallback;

	public RemoveCouponSecondListener(ApplyCouponCallback applyCallback) {

		this.applyCallback = applyCallback;
	}

	@Override
	public void onClick(View view) {
		AddMoneyPaymentFragment.applyCoupon(applyCallback.couponSection, false);
	}
}
