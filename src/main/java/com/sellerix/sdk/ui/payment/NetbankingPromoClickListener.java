/*
 * Click handler that hides the given label and reveals the fragment's net-banking coupon field,
 * tinting its icon semi-transparent and focusing its text box.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class NetbankingPromoClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;
	public final MBKIconLable label;

	public NetbankingPromoClickListener(final AddMoneyPaymentFragment fragment, final MBKIconLable label) {
		this.fragment = fragment;
		this.label = label;
	}

	@Override
	public void onClick(View v) {

		label.setVisibility(View.GONE);

		// Each step fetches the net-banking field again, so all three act on whatever field the
		// fragment holds when the click happens.
		AddMoneyPaymentFragment.getNetBankingCouponField(fragment).getIconView().setTextColor(fragment.getResources().getColor(R.color.mk_text_color_semi_trans));
		AddMoneyPaymentFragment.getNetBankingCouponField(fragment).setVisibility(View.VISIBLE);
		AddMoneyPaymentFragment.getNetBankingCouponField(fragment).getEditText().requestFocus();
	}
}
