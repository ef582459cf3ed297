package app.callback;

import com.drasafen.fragment.OrderHistoryFragment;

/**
 * Clears the fragment's loadingMore flag when run; no other state changes.
 */
public class RefreshOrderHistoryRunnable implements Runnable {
    public final OrderHistoryFragment fragment;

    public RefreshOrderHistoryRunnable(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadingMore = false;
    }
}
