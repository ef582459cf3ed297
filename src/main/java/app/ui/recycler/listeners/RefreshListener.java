/*
 * Passes a swipe-to-refresh gesture on to RealmRecyclerView's own refresh listener.
 */
package app.ui.recycler.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.drasafen.custom.recycleview.RealmRecyclerView;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RealmRecyclerView recyclerView;

    public RefreshListener(RealmRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        // The outer listener fires only when the view is not already refreshing, so pulls during a
        // refresh do not trigger it again. Refreshing is set to true either way.
        if (!this.recyclerView.isRefreshing && this.recyclerView.onRefreshListener != null) {
            this.recyclerView.onRefreshListener.onRefresh();
        }

        this.recyclerView.setRefreshing(true);
    }
}
