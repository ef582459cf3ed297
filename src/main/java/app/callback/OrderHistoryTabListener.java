package app.callback;

import android.support.design.widget.TabLayout;

import com.drasafen.fragment.OrderHistoryFragment;

/**
 * Links the order-history tabs to loading. Selecting a tab resets loadingMore, fetches orders for
 * the tab's string tag and marks the tab selected. Unselecting only updates the tab's appearance,
 * and reselecting does nothing, so no reload happens.
 */
public class OrderHistoryTabListener implements TabLayout.OnTabSelectedListener {
    public final OrderHistoryFragment fragment;

    public OrderHistoryTabListener(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Cleared before fetchOrders so the response handlers dismiss the progress indicator for
        // this fresh load.
        this.fragment.loadingMore = false;
        this.fragment.fetchOrders((String) tab.getTag());
        this.fragment.updateTab(true, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.fragment.updateTab(false, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
