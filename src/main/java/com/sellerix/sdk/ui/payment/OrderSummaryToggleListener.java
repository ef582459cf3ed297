/*
 * Shows or hides the order summary panel with a slide animation each time the details button is
 * clicked. A GONE panel is made visible and its parent grows by the fragment's card layout height.
 * A VISIBLE panel makes its parent shrink by the panel's own height. The button is disabled for
 * the slide, and a Hide or View details listener re-enables it and relabels detailsToggle at the
 * end.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.ui.util.SlideAnimation;
import com.sellerix.sdk.ui.util.OrderSummaryView;

public class OrderSummaryToggleListener implements View.OnClickListener {

	public final TextView detailsToggle;
	public final AddMoneyPaymentFragment couponSection;

	public OrderSummaryToggleListener(AddMoneyPaymentFragment couponSection, TextView detailsToggle) {

		this.couponSection = couponSection;
		this.detailsToggle = detailsToggle;
	}

	@Override
	public void onClick(View view) {

		LinearLayout orderSummaryView = (OrderSummaryView)couponSection.getView().findViewById(R.id.order_summary);

		SlideAnimation animation = null;

		if (orderSummaryView.getVisibility() == View.GONE) {

			orderSummaryView.setVisibility(View.VISIBLE);

			LinearLayout parent = (LinearLayout) orderSummaryView.getParent();

			// Example: a parent 200 px high with a card layout height of 150 slides from 201 to
			// 351; the last argument, 1 here and 2 when collapsing, is passed as is to
			// SlideAnimation.
			animation = new SlideAnimation(parent, orderSummaryView, parent.getHeight() + 1,
					parent.getHeight() + 1 + AddMoneyPaymentFragment.getCardLayoutHeight(couponSection), 1);

			// A disabled button takes no clicks, so a second tap cannot start another slide before
			// this one ends.
			view.setEnabled(false);

			animation.setAnimationListener(new HideDetailsAnimationListener(this, view));
		}

		else if (orderSummaryView.getVisibility() == View.VISIBLE) {

			LinearLayout parent = (LinearLayout) orderSummaryView.getParent();
			int offtoMinus = parent.getHeight();

			animation = new SlideAnimation(parent, orderSummaryView, parent.getHeight(),
					parent.getHeight() - orderSummaryView.getHeight(), 2);

			view.setEnabled(false);

			animation.setAnimationListener(new ViewDetailsAnimationListener(this, view));
		}

		// For any other visibility, such as INVISIBLE, no animation is built and the click does
		// nothing.
		if (animation != null) {

			orderSummaryView.startAnimation(animation);
		}
	}
}
