/*
 * Toggles the inline CVV panel of a saved card. A click on the card already stored as the
 * fragment's selection clears that selection. A click on another card stores it, inflates the CVV
 * layout, fits the CVV field to the card type, sets up the promo field from the fragment's coupon
 * status and slides the panel open below the card label. The promo field stored on the fragment
 * here is the one that the apply, remove and have-promo handlers built here use later.
 */
package com.sellerix.sdk.ui.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.ui.util.SlideAnimation;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class SavedCardClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public SavedCardClickListener(AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The clicked view must be an MBKIconLable inside a RelativeLayout whose parent is a
		// LinearLayout, and its tag must hold the card's CardDetails.
		final MBKIconLable cardView = (MBKIconLable) v;
		final RelativeLayout cardLayout = ((RelativeLayout) cardView.getParent());
		final SavedCardResponse.CardDetails cardDetails = (SavedCardResponse.CardDetails) cardView.getTag();

		Utils.print(" savedCardClickListener CardDetails " + cardDetails + " selectedCard " + fragment.cardDetails);

		// This runs before the branch, so it happens whether the card is being selected or
		// deselected.
		AddMoneyPaymentFragment.animateRelativeChildren(fragment, ((LinearLayout) cardLayout.getParent()));

		// A match means the open card was clicked again, and that click only clears the selection.
		if (cardDetails.equals(fragment.cardDetails)) {

			fragment.cardDetails = null;

		} else {

			fragment.cardDetails = cardDetails;

			final ViewGroup itemLayout = ((ViewGroup) cardView.getParent());

			final LayoutInflater inflater = LayoutInflater.from(AddMoneyPaymentFragment.getHostActivity(fragment));
			final LinearLayout insertPoint = (LinearLayout) inflater.inflate(R.layout.mk_layout_cvv, null, false);

			insertPoint.findViewById(R.id.button_savedcard_pay).setOnClickListener(AddMoneyPaymentFragment.getContinueClickListener(fragment));

			// Prepare Animation variables
			final int initialHeight = itemLayout.getHeight() + 1;
			// For example, a 120 px item with an offset of 200 px animates from 121 to 321.
			final int finalHeight = initialHeight + AddMoneyPaymentFragment.getSavedCardsOffset(fragment);

			// Apply view properties
			insertPoint.setBackgroundResource(R.color.mk_white);

			final LinearLayout mPromoLayout = (LinearLayout) insertPoint.findViewById(R.id.layout_promocode);
			mPromoLayout.setVisibility(View.VISIBLE);
			// The field is stored on the fragment before the lookups below, which all reach it
			// through getCouponField.
			AddMoneyPaymentFragment.setCouponField(fragment, (MBKIconEditText) insertPoint.findViewById(R.id.edit_promocode));
			AddMoneyPaymentFragment.getCouponField(fragment).getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS);

			final MBKIconEditText mCvvField = (MBKIconEditText) insertPoint.findViewById(R.id.editText_cvv);

			// Amex cards get a limit of 4 characters and all others 3; the type checks ignore
			// case, so "AMEX" also matches.
			if (mCvvField != null) {

				// Apply appropriate max length transformation filter
				if (cardDetails.cardType.equalsIgnoreCase("amex"))
					mCvvField.setMaxChars(4);
				else
					mCvvField.setMaxChars(3);

				// Apply appropriate Message to display if required
				if (cardDetails.cardType.equalsIgnoreCase("maestro")) {

					mCvvField.setHint("CVV");
					mCvvField.setMessage("*CVV is optional for Maestro card, if not available", MBKIconEditText.Tone.NUTRAL);

				} else {

					// Other card types get an empty neutral message, so no Maestro note stays
					// shown.
					mCvvField.setHint("CVV");
					mCvvField.setMessage("", MBKIconEditText.Tone.NUTRAL);
				}
			}

			// Set up the promo code field depending on the coupon status
			if (AddMoneyPaymentFragment.getCouponStatus(fragment) != 1) {

				// Any coupon status other than 1 leaves the field editable with an Apply action
				// and wires the have-promo label to reveal it.
				AddMoneyPaymentFragment.getCouponField(fragment).getIconView().setTextColor(fragment.getResources().getColor(R.color.mk_blue));
				AddMoneyPaymentFragment.getCouponField(fragment).setActionButton("Apply", new ApplyPromoClickListener(this));
				AddMoneyPaymentFragment.getCouponField(fragment).getEditText().setEnabled(true);

				MBKIconLable havePromo = (MBKIconLable) insertPoint.findViewById(R.id.btn_have_promocode);
				havePromo.getTextView().setTextColor(fragment.getResources().getColorStateList(R.color.mk_have_promo_text_selector));
				havePromo.getIconView().setTextColor(fragment.getResources().getColor(R.color.mk_text_color_semi_trans));
				havePromo.setOnClickListener(new HavePromoClickListener(this, havePromo));

			} else {
				((MBKIconLable) insertPoint.findViewById(R.id.btn_have_promocode)).setVisibility(View.GONE);
				// Status 1 shows the applied coupon locked, with a Remove action and a positive
				// message built from the coupon code.
				AddMoneyPaymentFragment.getCouponField(fragment).setVisibility(View.VISIBLE);
				AddMoneyPaymentFragment.getCouponField(fragment).setText(AddMoneyPaymentFragment.getAppliedCoupon(fragment));
				AddMoneyPaymentFragment.getCouponField(fragment).getEditText().setInputType(EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				AddMoneyPaymentFragment.getCouponField(fragment).setActionButton("Remove", new RemovePromoClickListener(this));
				AddMoneyPaymentFragment.getCouponField(fragment).getEditText().setEnabled(false);
				AddMoneyPaymentFragment.getCouponField(fragment).setMessage(AddMoneyPaymentFragment.getCouponCode(fragment), MBKIconEditText.Tone.POSITIVE);
			}

			// Apply CVV layout parameters
			final RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Placing the panel below the card label keeps the label at the top of the item.
			lparam.addRule(RelativeLayout.BELOW, AddMoneyPaymentFragment.getSavedCardItemId());

			// Start animation and display the CVV field
			itemLayout.addView(insertPoint, lparam);
			// The panel is added before the animation starts, so the slide acts on a view that is
			// already in the item.
			insertPoint.startAnimation(new SlideAnimation(itemLayout, insertPoint, initialHeight, finalHeight, 1));

			// Clear the selection of layout
			cardView.collapse();
		}
	}
}
