/*
 * Lowers an OrderCountView's stepper count by one per click and reports the new value.
 */
package app.util;

import android.view.View;

import com.drasafen.custom.OrderCountView;

public class OrderCountDecrementListener implements View.OnClickListener {
    public final OrderCountView orderCountView;

    public OrderCountDecrementListener(OrderCountView orderCountView) {
        this.orderCountView = orderCountView;
    }

    @Override
    public void onClick(View v) {
        // This click never takes the count below 1: at 1 it changes nothing and fires no callback,
        // and at 3 it shows and reports 2.
        if (orderCountView.stepperCount > 1) {
            orderCountView.countView.setText((--orderCountView.stepperCount) + "");
            if (orderCountView.valueChangeListener != null) {
                orderCountView.valueChangeListener
                        .onOrderItemValueChange(orderCountView.stepperCount, orderCountView);
            }
        }
    }
}
