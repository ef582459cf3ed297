/*
 * Keeps a RealmRecyclerView's empty-state display in step with its adapter. Registered as an
 * adapter data observer, it lets each notification reach the base class first, then calls
 * syncEmptyState. That method asks the view to update its empty state from the adapter. Moves,
 * inserts, removals, range changes and full changes all take this path, so any data change
 * refreshes the empty state.
 */
package app.ui.recycler.listeners;

import android.support.v7.widget.RecyclerView;

import com.drasafen.custom.recycleview.RealmRecyclerView;
import io.realm.RealmBasedRecyclerViewAdapter;


public class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    public final RealmRecyclerView recyclerView;
    public final RealmBasedRecyclerViewAdapter dataSource;

    public DataChangeObserver(RealmRecyclerView recyclerView, RealmBasedRecyclerViewAdapter dataSource) {
        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        syncEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        syncEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        syncEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        syncEmptyState();
    }

    /**
     * Every override uses this. It hands over the adapter so the view decides from it.
     */
    public final void syncEmptyState() {
        this.recyclerView.updateEmptyState(this.dataSource);
    }

    @Override
    public void onChanged() {
        super.onChanged();
        syncEmptyState();
    }
}
