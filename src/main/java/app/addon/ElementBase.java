package app.addon;

import java.util.List;

/**
 * A section of SortedCollectionBase: a parent row with its child rows.
 */
public interface ElementBase<C> {
    List<C> getChildList();

    /** Whether the section shows its children when it is first listed. */
    boolean isInitiallyExpanded();
}
