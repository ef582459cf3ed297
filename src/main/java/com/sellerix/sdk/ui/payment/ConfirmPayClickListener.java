/*
 * Click handler for the pay button; it makes the held confirmation screen start the wallet
 * subscription request and its result handling.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class ConfirmPayClickListener implements View.OnClickListener {
    public final WalletDebitConfirmationFragment fragment;

    public ConfirmPayClickListener(WalletDebitConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WalletDebitConfirmationFragment.onPayClicked(fragment);
    }
}
