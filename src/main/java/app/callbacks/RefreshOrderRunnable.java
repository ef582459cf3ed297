/*
 * Reloads the current order details on the payment screen each time it runs.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

public class RefreshOrderRunnable implements Runnable {

    public final MakeAPaymentActivity activity;

    public RefreshOrderRunnable(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getCurrentOrderDetail();
    }
}
