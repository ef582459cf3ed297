package com.sellerix.sdk.ui.payment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * A one-shot listener. It measures the card layout after layout, removes it, and records its height as
 * the fragment's netBankingOffset (the card tab opens by it).
 */
public class RemoveCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddMoneyPaymentFragment couponSection;
    public final View placeholder;
    public final LinearLayout container;

    public RemoveCardLayoutListener(AddMoneyPaymentFragment couponSection, View placeholder, LinearLayout container) {
        this.couponSection = couponSection;
        this.placeholder = placeholder;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        placeholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        container.removeView(placeholder);
        couponSection.netBankingOffset = placeholder.getHeight();
    }
}
