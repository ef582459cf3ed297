package com.sellerix.sdk.ui.payment;

import android.view.View;

/**
 * Delegates a click to CouponHandler.togglePromo with the fragment captured at construction.
 */
public class PromoToggleClickListener implements View.OnClickListener {
    public final CouponHandler fragment;

    public PromoToggleClickListener(CouponHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CouponHandler.togglePromo(fragment);
    }
}
