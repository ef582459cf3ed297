/*
 * Forwards every scroll movement of a RealmRecyclerView to its handleScroll method, without
 * calling the base onScrolled. Scroll state changes go only to the base class.
 */
package app.ui.recycler.listeners;

import android.support.v7.widget.RecyclerView;

import com.drasafen.custom.recycleview.RealmRecyclerView;

public class ScrollUpdateListener extends RecyclerView.OnScrollListener {
    public final RealmRecyclerView recyclerView;

    public ScrollUpdateListener(RealmRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recycler, int state) {
        super.onScrollStateChanged(recycler, state);
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        this.recyclerView.handleScroll();
    }
}
