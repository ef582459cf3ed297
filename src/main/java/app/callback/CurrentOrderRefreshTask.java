/*
 * Runnable that redraws the current-order view first. Then, unless the fragment's isFromQr flag is
 * set and only when a session id is stored, it reloads the order status, passing false when
 * prepayment applies and true otherwise.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.session.AppPrefs;

public class CurrentOrderRefreshTask implements Runnable {

    public final FrgCurrentOrder fragment;

    public CurrentOrderRefreshTask(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupOrderView();
        if (!fragment.isFromQr) {
            // An empty session id skips the status request; the view has still been redrawn.
            if (!AppPrefs.getInstance(fragment.getHostActivity()).getSessionId().equalsIgnoreCase("")) {
                if (AppPrefs.getInstance(fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    fragment.loadOrderStatus(false);
                } else {
                    fragment.loadOrderStatus(true);
                }
            }
        }
    }
}
