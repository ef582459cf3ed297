/*
 * Turns a click on the credit row's two-text view into the home listener's onReferClick call, and
 * skips it when the holder's adapter has no listener.
 */
package app.adapter;

import com.drasafen.custom.TwoTextView;

public class CreditBuyClickListener implements TwoTextView.OnTwoTextViewClick {
    public final HomeAdapter.CreditViewHolder holder;

    public CreditBuyClickListener(HomeAdapter.CreditViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTwoTextViewClick() {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            HomeAdapter.getListener(holder.adapter).onReferClick();
        }
    }
}
