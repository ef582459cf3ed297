/*
 * Lowers an ItemCountView's count by one on each click, updates its text and reports -1 to its
 * change listener, never going below zero.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

import com.drasafen.custom.ItemCountView;

public class ItemCountClickListener implements View.OnClickListener {
    public final ItemCountView view;

    public ItemCountClickListener(ItemCountView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks within 100 ms of the last accepted one: with the last at 5000 and now
        // 5050 the gap is 50, so it returns.
        if ((SystemClock.elapsedRealtime() - ItemCountView.getValue(view)) < 100) return;

        ItemCountView.setValue(view, SystemClock.elapsedRealtime());
        if (view.count > 0) {
            view.countView.setText(String.valueOf(--view.count));
            if (ItemCountView.getValueChangeListener(view) != null)
                ItemCountView.getValueChangeListener(view).onValueChanged(-1, view);
        }
    }
}
