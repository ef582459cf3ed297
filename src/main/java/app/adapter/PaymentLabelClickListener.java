/*
 * Selects the payment row whose label was tapped. The Integer tag on the label becomes the
 * adapter's selectedIndex, the list redraws so only that row's radio shows checked, and the
 * option-change listener is told when one is set.
 */
package app.adapter;

import android.view.View;

public class PaymentLabelClickListener implements View.OnClickListener {

    public final PaymentOptionAdapter adapter;

    public PaymentLabelClickListener(PaymentOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = (Integer) v.getTag();
        adapter.notifyDataSetChanged();

        if (adapter.optionChangeListener != null) {
            adapter.optionChangeListener.onOptionChange();
        }
    }
}
