/*
 * Click handler for the Remove button shown after a coupon is accepted; it asks the screen to drop
 * the coupon.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class RemoveCouponClickListener implements View.OnClickListener {
    public final CouponApplyCallback callback;

    public RemoveCouponClickListener(CouponApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.onCouponClicked(callback.fragment, false);
    }
}
