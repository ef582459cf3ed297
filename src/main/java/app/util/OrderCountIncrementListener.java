/*
 * Raises an OrderCountView's stepper count by one per click, with no upper limit.
 */
package app.util;

import android.view.View;

import com.drasafen.custom.OrderCountView;

public class OrderCountIncrementListener implements View.OnClickListener {
    public final OrderCountView orderCountView;

    public OrderCountIncrementListener(OrderCountView orderCountView) {
        this.orderCountView = orderCountView;
    }

    @Override
    public void onClick(View v) {
        // Pre-increment makes the label and the callback both see the new value: 2 becomes 3 in
        // both.
        orderCountView.countView.setText((++orderCountView.stepperCount) + "");
        if (orderCountView.valueChangeListener != null) {
            orderCountView.valueChangeListener
                    .onOrderItemValueChange(orderCountView.stepperCount, orderCountView);
        }
    }
}
