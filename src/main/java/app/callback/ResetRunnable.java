/*
 * Delayed step of the prepayment order flow: it clears the global order-in-progress flag, then
 * calls submitOrder(false) on the fragment reached through the owning OrderResponseCallback.
 */
package app.callback;

import app.api.AppState;

public class ResetRunnable implements Runnable {
    public final OrderResponseCallback parentCallback;

    public ResetRunnable(OrderResponseCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        AppState.orderInProgress = false;
        parentCallback.owner.fragment.submitOrder(false);
    }
}
