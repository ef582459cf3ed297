/*
 * Click handler that swaps the given promo label for the fragment's current coupon field: it hides
 * the label, tints the field's icon semi-transparent, shows the field and focuses its text box.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class HavePromoClickListener implements View.OnClickListener {

	public final SavedCardClickListener listener;
	public final MBKIconLable label;

	public HavePromoClickListener(final SavedCardClickListener listener, final MBKIconLable label) {
		this.listener = listener;
		this.label = label;
	}

	@Override
	public void onClick(View v) {

		label.setVisibility(View.GONE);

		// The coupon field is looked up on the fragment at click time; SavedCardClickListener
		// stores it there when a saved card is opened.
		AddMoneyPaymentFragment.getCouponField(listener.fragment).getIconView().setTextColor(listener.fragment.getResources().getColor(R.color.mk_text_color_semi_trans));
		AddMoneyPaymentFragment.getCouponField(listener.fragment).setVisibility(View.VISIBLE);
		AddMoneyPaymentFragment.getCouponField(listener.fragment).getEditText().requestFocus();
	}
}
