/*
 * Click handler for a deal row: it keeps the holder and the deal it was bound with, and on click
 * passes that deal to onDealClick of the adapter's listener, doing nothing when none is set.
 */
package app.adapter;

import android.view.View;

import app.model.Annotation;

public class DealClickListener implements View.OnClickListener {

    public final CreditAdapter2.ViewHolder holder;
    public final Annotation deal;

    public DealClickListener(CreditAdapter2.ViewHolder holder, Annotation deal) {
        this.holder = holder;
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        CreditAdapter2.OnCreditClickListener creditClickListener = this.holder.owner.listener;

        if (creditClickListener != null) {
            creditClickListener.onDealClick(deal);
        }
    }
}
