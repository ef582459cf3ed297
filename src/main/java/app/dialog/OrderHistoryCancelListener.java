/*
 * Closes the order history dialog on click without calling its callback.
 */
package app.dialog;

import android.view.View;

public class OrderHistoryCancelListener implements View.OnClickListener {
    private final OrderHistoryDialog dialog;
    public OrderHistoryCancelListener(OrderHistoryDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
