/*
 * Wraps a call to prepareView on the held PrepareOrderDetailActivity, so it can be passed wherever
 * a Runnable is accepted and run later.
 */
package app.callbacks;

import com.drasafen.PrepareOrderDetailActivity;

public class PrepareViewRunnable implements Runnable {

    public final PrepareOrderDetailActivity orderDetailActivity;

    public PrepareViewRunnable(PrepareOrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void run() {
        orderDetailActivity.prepareView();
    }
}
