package com.sellerix.sdk.ui.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.ui.util.SlideAnimation;
import com.sellerix.sdk.ui.util.views.MBKCheckBox;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

/**
 * Opens one of the payment option tabs (card, saved cards, net banking), closing the others first;
 * tapping an open tab just closes it.
 */
public class AddOptionClickListener implements View.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public AddOptionClickListener(final AddMoneyPaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		AddMoneyPaymentFragment.clearSelection(fragment);

		final LinearLayout paymentContainer = (LinearLayout) fragment.getView().findViewById(R.id.new_po_container);

		if (v.getId() == AddMoneyPaymentFragment.getCardTabId()) {

			// Navigate to the content section
			final LinearLayout expandLayout = (LinearLayout) paymentContainer.findViewById(AddMoneyPaymentFragment.getCardContentId());
			expandLayout.setOrientation(LinearLayout.VERTICAL);

			// Check if the layout is already open
			final boolean alreadyOpen = (expandLayout.getHeight() > 10) ? true : false;

			// Close all other open options first
			AddMoneyPaymentFragment.collapseChildren(fragment, paymentContainer);

			// If required, open current tab
			if (!alreadyOpen) {

				// Inflate the required layout
				final View insertPoint = LayoutInflater.from(AddMoneyPaymentFragment.getHostActivity(fragment)).inflate(R.layout.mk_card_layout, expandLayout, true);
				// The same applies to the saved cards and net banking tabs.
				final LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) insertPoint.getLayoutParams();

				// Apply view properties
				insertPoint.setBackgroundResource(R.color.mk_white);

				// Prepare Animation variables
				final int initialHeight = expandLayout.getHeight() + 1;
				// The card tab grows by the net banking offset; the added 1 keeps the start height
				// above zero.
				final int finalHeight = initialHeight + AddMoneyPaymentFragment.getNetBankingOffset(fragment);

				// Start animation and set view
				paymentContainer.startAnimation(new SlideAnimation(expandLayout, paymentContainer, initialHeight, finalHeight, 1));

				final MBKIconEditText cardNumberEditText = (MBKIconEditText) insertPoint.findViewById(R.id.card_number);
				// The card number field is looked up before setupCardTab, then focused so the
				// keyboard lands on the first field.
				AddMoneyPaymentFragment.setupCardTab(fragment, insertPoint);
				cardNumberEditText.getEditText().requestFocus();

				((MBKCheckBox) insertPoint.findViewById(R.id.cbSaveCardDetails)).setChecked(true);

				// Emphasize open tab
				((MBKIconLable) v).collapse();
			}

		} else if (v.getId() == AddMoneyPaymentFragment.getSavedCardsTabId()) {

			// Navigate to the content section
			final LinearLayout expandLayout = (LinearLayout) paymentContainer.findViewById(AddMoneyPaymentFragment.getSavedCardsContentId());
			expandLayout.setOrientation(LinearLayout.VERTICAL);

			// Check if the layout is already open
			final boolean alreadyOpen = (expandLayout.getHeight() > 10) ? true : false;

			// Close all other open options first
			AddMoneyPaymentFragment.collapseChildren(fragment, paymentContainer);

			// If required, open current tab
			if (!alreadyOpen) {

				// Saved cards go into a fresh container, so each time the tab opens the list is
				// built again.
				final LinearLayout savedCardsInsertPoint = new LinearLayout(AddMoneyPaymentFragment.getHostActivity(fragment));
				expandLayout.addView(savedCardsInsertPoint);
				AddMoneyPaymentFragment.populateSavedCards(fragment, savedCardsInsertPoint);

				// Emphasize open tab
				((MBKIconLable) v).collapse();
			}

		} else if (v.getId() == AddMoneyPaymentFragment.getNetBankingTabId()) {

			// Navigate to the content section
			final LinearLayout expandLayout = (LinearLayout) paymentContainer.findViewById(AddMoneyPaymentFragment.getNetBankingContentId());
			expandLayout.setPadding(Utils.dpToPx(20, AddMoneyPaymentFragment.getHostActivity(fragment)), 0, Utils.dpToPx(20, AddMoneyPaymentFragment.getHostActivity(fragment)), 0);
			expandLayout.setOrientation(LinearLayout.VERTICAL);

			// Check if the layout is already open
			final boolean alreadyOpen = (expandLayout.getHeight() > 10) ? true : false;

			// Close all other open options first
			AddMoneyPaymentFragment.collapseChildren(fragment, paymentContainer);

			// If required, open current tab
			if (!alreadyOpen) {

				expandLayout.setBackgroundResource(R.color.mk_white);
				final View insertPoint = LayoutInflater.from(AddMoneyPaymentFragment.getHostActivity(fragment)).inflate(R.layout.mk_netbanking_layout, expandLayout, true);

				final int initialHeight = expandLayout.getHeight() + 1;
				// The net banking tab grows by the CVV offset, not by an offset of its own.
				final int finalHeight = initialHeight + AddMoneyPaymentFragment.getCvvOffset(fragment);

				paymentContainer.startAnimation(new SlideAnimation(expandLayout, paymentContainer, initialHeight, finalHeight, 1));

				AddMoneyPaymentFragment.setupNetBankingTab(fragment, insertPoint);

				// Emphasize open tab
				((MBKIconLable) v).collapse();
			}
		}
	}
}
