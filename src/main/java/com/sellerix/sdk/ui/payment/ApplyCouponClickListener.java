/*
 * Click handler that applies the typed promo code, reaching the confirmation screen through the
 * fragment held by its coupon callback.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ApplyCouponClickListener implements View.OnClickListener {
    public final CouponApplyCallback callback;

    public ApplyCouponClickListener(CouponApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.onCouponClicked(callback.fragment, true);
    }
}
