/*
 * Click handler for a credit row: it keeps the holder and the credit bound at that time, and on
 * click forwards that credit to the adapter's OnCreditClickListener when one is set.
 */
package app.adapter;

import android.view.View;

import app.model.CashbackEntry;

public class CreditClickListener implements View.OnClickListener {
    public final CreditAdapter2.ViewHolder holder;
    public final CashbackEntry credit;

    public CreditClickListener(CreditAdapter2.ViewHolder holder, CashbackEntry credit) {
        this.holder = holder;
        this.credit = credit;
    }

    @Override
    public void onClick(View v) {
        CreditAdapter2.OnCreditClickListener creditClickListener = this.holder.owner.listener;

        if (creditClickListener != null) {
            creditClickListener.onCreditClick(credit);
        }
    }
}
