/*
 * Turns a change notification on one child object into an adapter notification at that child's
 * flat list position. A deletion is reported as a removal, and anything else as a change.
 */
package app.addon;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

public class ChildItemChangeListener implements RealmObjectChangeListener {

    public final int groupPosition;
    public final int childIndex;
    public final SortedCollectionBase listener;

    public ChildItemChangeListener(SortedCollectionBase sortedCollectionBase, int groupPosition, int childIndex) {
        this.listener = sortedCollectionBase;
        this.groupPosition = groupPosition;
        this.childIndex = childIndex;
    }

    /**
     * The flat index is the group's parent position plus the child index plus one. With the parent
     * at flat position 4, child 0 maps to 5.
     */
    public void handleChange(RealmModel element, ObjectChangeSet validatable) {
        final int flatIndex = SortedCollectionBase.getFlatParentPosition(listener, this.groupPosition) + this.childIndex + 1; // parent offset
        if (validatable.isDeleted()) {
            listener.notifyItemRemoved(flatIndex);
        } else {
            listener.notifyItemChanged(flatIndex);
        }
    }

    @Override
    public void onChange(RealmModel element, ObjectChangeSet realmElement) {
        handleChange((RealmModel) element, realmElement);
    }
}
