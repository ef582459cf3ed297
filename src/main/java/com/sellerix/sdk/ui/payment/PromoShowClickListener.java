package com.sellerix.sdk.ui.payment;

import android.view.View;

/**
 * Click handler that always starts applying a coupon, passing true to
 * WalletDebitConfirmationFragment.onCouponClicked.
 */
public class PromoShowClickListener implements View.OnClickListener {
    public final WalletDebitConfirmationFragment fragment;

    public PromoShowClickListener(WalletDebitConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.onCouponClicked(fragment, true);
    }
}
