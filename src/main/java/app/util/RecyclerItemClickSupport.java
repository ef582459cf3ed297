/*
 * Routes clicks on RecyclerView children to a single item listener. One instance is bound to a
 * RecyclerView through a view tag. Its attach listener puts the shared click and long-click
 * listeners on each child as it attaches, and those listeners read this instance's fields through
 * the static accessors.
 */
package app.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasafen.R;

/**
 * Adds item click handling to a {@link RecyclerView}; the instance is kept as the view's tag.
 */
public class RecyclerItemClickSupport {

    /**
     * One listener of each kind is created per instance and shared by every child view.
     */
    public View.OnClickListener clickListener = new ItemClickSupportClickListener(this);
    public View.OnLongClickListener longClickListener = new ItemLongClickSupportListener(this);
    public OnItemClickListener onItemClickListener;
    public final RecyclerView recyclerView;
    public RecyclerView.OnChildAttachStateChangeListener attachListener =
    new ItemAttachStateListener(this);

    public RecyclerItemClickSupport(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;
        // The tag lets from() return this same instance later, so the attach listener is not
        // registered twice.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static RecyclerItemClickSupport from(RecyclerView view) {
        RecyclerItemClickSupport support = (RecyclerItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new RecyclerItemClickSupport(view);
        }

        return support;
    }

    /**
     * Returns this for chaining. Set the listener before children attach, since children already
     * attached do not get the click listener.
     */
    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View v);
    }

    /**
     * These static accessors give the separate listener classes access to the instance's state.
     */
    public static OnItemClickListener getOnItemClickListener(RecyclerItemClickSupport support) {
        return support.onItemClickListener;
    }

    public static RecyclerView getRecyclerView(RecyclerItemClickSupport support) {
        return support.recyclerView;
    }

    public static View.OnClickListener getClickListener(RecyclerItemClickSupport support) {
        return support.clickListener;
    }

    public static View.OnLongClickListener getLongClickListener(RecyclerItemClickSupport support) {
        return support.longClickListener;
    }

    public static OnItemLongClickListener getOnItemLongClickListener(RecyclerItemClickSupport support) {
        return null;
    }
}
