package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sellerix.sdk.ui.util.OrderSummaryView;

/**
 * A one-shot listener. It measures the order summary after layout, records its height for the
 * "View Details" animation and hides the summary until that is tapped.
 */
public class RemoveSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddMoneyPaymentFragment couponSection;
    public final OrderSummaryView orderSummary;

    public RemoveSummaryLayoutListener(AddMoneyPaymentFragment couponSection, OrderSummaryView orderSummary) {
        this.couponSection = couponSection;
        this.orderSummary = orderSummary;
    }

    @Override
    public void onGlobalLayout() {
        orderSummary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        couponSection.cardLayoutHeight = orderSummary.getHeight();
        orderSummary.setVisibility(View.GONE);
    }
}
