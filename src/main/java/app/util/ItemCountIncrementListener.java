/*
 * Adds one to an ItemCountView's count on click, ignoring taps that come within 100 ms of the last
 * accepted one.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

import com.drasafen.custom.ItemCountView;

public class ItemCountIncrementListener implements View.OnClickListener {
    public final ItemCountView itemCountView;

    public ItemCountIncrementListener(ItemCountView itemCountView) {
        this.itemCountView = itemCountView;
    }

    @Override
    public void onClick(View v) {
        // getValue holds the last accepted click time: if a click was accepted at 5000 ms, a tap
        // at 5050 ms is dropped.
        if (SystemClock.elapsedRealtime() - ItemCountView.getValue(itemCountView) < 100){
            return;
        }
        ItemCountView.setValue(itemCountView, SystemClock.elapsedRealtime());
        itemCountView.countView.setText((++itemCountView.count) + "");
        if (ItemCountView.getValueChangeListener(itemCountView) != null) {
            // The listener gets the step 1, not the new count.
            ItemCountView.getValueChangeListener(itemCountView).onValueChanged(1, itemCountView);
        }
    }
}
