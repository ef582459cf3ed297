package com.sellerix.sdk.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.ui.session.PaymentSession;

/**
 * The order summary of the add-money screen: order id, order (or subscription) amount and the
 * wallet balance.
 */
public class OrderSummaryView extends LinearLayout {

    public OrderSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mk_layout_order_summary, this, true);
    }

    public void bind(boolean isSubscription, String balance) {
        Transaction transaction = PaymentSession.getInstance(getContext()).getTransaction();
        ((TextView) findViewById(R.id.order_id_value)).setText(transaction.getOrderId());
        ((TextView) findViewById(R.id.order_amount)).setText(isSubscription ? "Subscription Amount" : "Order Amount");
        ((TextView) findViewById(R.id.order_amount_value)).setText("\u20b9 " + transaction.getAmount());
        ((TextView) findViewById(R.id.wallet_balance_value)).setText("\u20b9 " + balance);
    }
}
