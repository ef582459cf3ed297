/*
 * Click handler for the have-a-coupon label. It hides that label and shows the promo code field in
 * its place, dims the field's icon and focuses the field so typing can start at once.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class HavePromoClickListener2 implements View.OnClickListener {
    public final MBKIconLable promoLabel;
    public final WalletDebitConfirmationFragment fragment;

    public HavePromoClickListener2(WalletDebitConfirmationFragment fragment,MBKIconLable promoLabel){
        this.fragment = fragment;
        this.promoLabel = promoLabel;
    }

    @Override
    public void onClick(View v) {
        // The label given at construction is the clicked one, so it hides itself.
        promoLabel.setVisibility(View.GONE);
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).getIconView().setTextColor(fragment.getResources().getColor(R.color.mk_text_color_semi_trans));
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).setVisibility(View.VISIBLE);
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().requestFocus();
    }
}
