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
 * The subscription being paid for: product, merchant and instalment amount. Hidden for a
 * single payment.
 */
public class SubscriptionDetailsView extends LinearLayout {

    public SubscriptionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mk_subs_details, this, true);
    }

    public void showDetails() {
        PaymentSession session = PaymentSession.getInstance(getContext());
        Transaction.SubscriptionDetails details = session.getTransaction().getSubscriptionDetails();
        if (details == null) {
            setVisibility(GONE);
            return;
        }
        ((TextView) findViewById(R.id.sub_txtProductName)).setText(details.getProductName());
        ((TextView) findViewById(R.id.sub_txtMerchantName)).setText(session.getConfiguration().getMerchantName());
        ((TextView) findViewById(R.id.sub_txtSubscriptionAmount)).setText("\u20b9 " + session.getTransaction().getAmount());
        setVisibility(VISIBLE);
    }
}
