/*
 * One-shot global layout listener. On the first layout pass it unregisters itself and removes the
 * placeholder view from its container. It then records the placeholder's height as the fragment's
 * saved-cards offset and clears any selected saved card.
 */
package com.sellerix.sdk.ui.payment;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sellerix.sdk.lib.model.SavedCardResponse;

public class RemoveViewOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final LinearLayout container;
	public final View placeholder;
	public final AddMoneyPaymentFragment couponSection;

	public RemoveViewOnLayoutListener(AddMoneyPaymentFragment couponSection, View placeholder, LinearLayout container) {

		this.couponSection = couponSection;
		this.placeholder = placeholder;
		this.container = container;
	}

	@Override
	public void onGlobalLayout() {

		// removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older devices use
		// the older method name. Unregistering first keeps later layout passes, including the one
		// caused by removeView, from running this again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			placeholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		else {

			placeholder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}

		container.removeView(placeholder);

		AddMoneyPaymentFragment.setSavedCardsOffset(couponSection, placeholder.getHeight());

		if (AddMoneyPaymentFragment.getSelectedSavedCard(couponSection) != null) {

			AddMoneyPaymentFragment.setSelectedSavedCard(couponSection, (SavedCardResponse.CardDetails)null);
		}
	}
}
