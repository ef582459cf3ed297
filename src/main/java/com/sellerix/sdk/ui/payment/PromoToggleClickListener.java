package com.sellerix.sdk.ui.payment;

import android.view.View;

/**
 * Delegates a click to WalletDebitConfirmationFragment.togglePromo with the fragment captured at construction.
 */
public class PromoToggleClickListener implements View.OnClickListener {
    public final WalletDebitConfirmationFragment fragment;

    public PromoToggleClickListener(WalletDebitConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.togglePromo(fragment);
    }
}
