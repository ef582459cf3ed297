/*
 * Runnable that reloads the current order status, showing a please-wait dialog first when the
 * fragment has one that is not already visible. When the progress dialog is null, no dialog is
 * shown but the status is still reloaded.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

public class CurrentOrderProgressRunnable implements Runnable {

    public final FrgCurrentOrder fragment;

    public CurrentOrderProgressRunnable(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
            fragment.showProgress(fragment.getHostActivity().getString(R.string.message_please_wait));
        }
        fragment.loadOrderStatus(true);
    }
}
