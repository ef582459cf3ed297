package com.sellerix.sdk.ui.payment;

import android.view.View;

/**
 * Click handler that always starts applying a coupon, passing true to
 * CouponHandler.onCouponClicked.
 */
public class PromoShowClickListener implements View.OnClickListener {
    public final CouponHandler fragment;

    public PromoShowClickListener(CouponHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CouponHandler.onCouponClicked(fragment, true);
    }
}
