/*
 * Click handler for the promo field's first Apply button; it asks the held confirmation screen to
 * apply the code typed in the field.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ApplyPromoClickListener2 implements View.OnClickListener {
    public final WalletDebitConfirmationFragment fragment;

    public ApplyPromoClickListener2(WalletDebitConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.onCouponClicked(fragment, true);
    }
}
