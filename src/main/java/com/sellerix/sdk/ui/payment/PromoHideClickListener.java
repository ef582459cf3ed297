/*
 * Click handler that hides the given label and shows the promo code field instead, giving the
 * field's icon the semi-transparent text color and focusing its edit text.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class PromoHideClickListener implements View.OnClickListener {
    public final MBKIconLable promoLabel;
    public final WalletDebitConfirmationFragment fragment;

    public PromoHideClickListener(WalletDebitConfirmationFragment fragment,MBKIconLable promoLabel){
        this.fragment = fragment;
        this.promoLabel = promoLabel;
    }

    @Override
    public void onClick(View v) {
        // Only the label is hidden; the field itself is made visible whatever its state before the
        // click.
        promoLabel.setVisibility(View.GONE);
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).getIconView().setTextColor(fragment.getResources().getColor(R.color.mk_text_color_semi_trans));
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).setVisibility(View.VISIBLE);
        WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().requestFocus();
    }
}
