/*
 * Holds one parent row of an expandable RecyclerView list and, once bindClickListener has run,
 * flips between expanded and collapsed on each click. collapse and expand first pass the adapter
 * position to the listener, if one is set, and then update the expanded flag. Finally they call
 * onExpansionToggled with the state from before the change.
 */
package app.addon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import io.realm.RealmModel;

public class ParentViewHolder<P extends ElementBase<C>, C extends RealmModel> extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Starts false; collapse and expand change it through setExpanded.
     */
    public boolean expanded = false;
    public P parent;

    public SortedCollectionBase adapter;

    public ParentViewHolderExpandCollapseListener expandCollapseListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setExpandCollapseListener(
            ParentViewHolderExpandCollapseListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    // Called after the expansion state changed; receives the state from before the change.
    public void onExpansionToggled(boolean wasExpanded) {
    }

    public boolean isExpandable() {
        return true;
    }

    /**
     * Clicks reach onClick only after this is called, since the constructor does not register the
     * listener.
     */
    public void bindClickListener() {
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Chooses the action from the current flag, so each click reverses the last state.
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void collapse() {
        if (expandCollapseListener != null) {
            int position = getAdapterPosition();
            // When the holder has no adapter position, this returns before notifying the listener
            // or changing the flag; with no listener set, the flag changes without any position
            // check.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            expandCollapseListener.onParentCollapsed(position);
        }
        setExpanded(false);
        onExpansionToggled(true);
    }

    public void expand() {
        if (expandCollapseListener != null) {
            int position = getAdapterPosition();
            // The same position guard as in collapse, so a holder with no adapter position stays
            // collapsed.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            expandCollapseListener.onParentExpanded(position);
        }
        setExpanded(true);
        onExpansionToggled(false);
    }

    public interface ParentViewHolderExpandCollapseListener {
        void onParentCollapsed(int position);

        void onParentExpanded(int position);
    }
}
