/*
 * Scroll listener for a RealmRecyclerView. Its onScrolled does nothing beyond the base
 * implementation, and the stored view is not read on scroll.
 */
package app.ui.recycler.listeners;

import android.support.v7.widget.RecyclerView;

import com.drasafen.custom.recycleview.RealmRecyclerView;

public class PlainScrollListener extends RecyclerView.OnScrollListener {
    public final RealmRecyclerView recyclerView;

    public PlainScrollListener(RealmRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        super.onScrolled(recycler, dx, dy);
    }
}
