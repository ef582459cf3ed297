/*
 * Forwards a parent view holder's expand and collapse callbacks to the shared
 * SortedCollectionBase, passing the parent position through unchanged so the collection can update
 * its rows.
 */
package app.addon;

public class ExpandCollapseRelay implements ParentViewHolder.ParentViewHolderExpandCollapseListener {

    public final SortedCollectionBase sortedCollectionBase;

    public ExpandCollapseRelay(SortedCollectionBase sortedCollectionBase) {
        this.sortedCollectionBase = sortedCollectionBase;
    }

    @Override
    public void onParentExpanded(int parentPosition) {
        sortedCollectionBase.parentExpanded(parentPosition);
    }

    @Override
    public void onParentCollapsed(int parentPosition) {
        sortedCollectionBase.parentCollapsed(parentPosition);
    }
}
