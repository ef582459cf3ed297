/*
 * Selects the payment row whose radio was tapped: it stores the radio's Integer tag in
 * selectedIndex, redraws the list and tells the option-change listener when one is set.
 */
package app.adapter;

import android.view.View;

public class PaymentRadioClickListener implements View.OnClickListener {

    public final PaymentOptionAdapter adapter;

    public PaymentRadioClickListener(PaymentOptionAdapter adapter) {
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
