/*
 * ItemTouchHelper callback that allows swiping items but not dragging them. Each completed swipe
 * goes to the adapter's onItemSwipedDismiss, with the swiped holder's adapter position.
 */
package app.ui.recycler.listeners;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import io.realm.RealmBasedRecyclerViewAdapter;


public class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    /**
     * Must be set through setActionHandler before any swipe completes, because onSwiped calls it
     * without a null check.
     */
    public RealmBasedRecyclerViewAdapter actionHandler;

    public void setActionHandler(RealmBasedRecyclerViewAdapter actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // no drag, swipe towards start or end
        return ItemTouchHelper.Callback.makeMovementFlags(0, 48);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction is ignored, so both directions lead to the same call.
        this.actionHandler.onItemSwipedDismiss(viewHolder.getAdapterPosition());
    }
}
