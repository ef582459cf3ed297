/*
 * Animation listener set when the order summary starts collapsing; once the slide ends it
 * re-enables the toggle button disabled by OrderSummaryToggleListener and labels the toggle View
 * Details.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.view.animation.Animation;

public class ViewDetailsAnimationListener
		implements
		android.view.animation.Animation.AnimationListener {

	public final OrderSummaryToggleListener toggle;
	public final View button;

	public ViewDetailsAnimationListener(OrderSummaryToggleListener toggle, View button) {

		this.toggle = toggle;
		this.button = button;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		button.setEnabled(true);
		toggle.detailsToggle.setText("View Details");
	}
}
