/*
 * Keeps a RecyclerView-style adapter in step with a Realm query. On each change it re-fetches the
 * adapter's items and diffs them against the list the adapter held before. It then stores the new
 * list and sends the narrowest notifications it can, falling back to a full refresh where no diff
 * applies. adapter.items is the only shared state; every path replaces it, so the next call diffs
 * against what this call fetched.
 */
package app.addon;

import app.model.Branch2;
import diff.ListChange;
import diff.ListDiffCalculator;

import java.util.List;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class AdapterChangeListener implements RealmChangeListener<RealmResults> {
    public final RealmBasedRecyclerViewAdapter adapter;

    public AdapterChangeListener(RealmBasedRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(RealmResults element) {
        // With no ready adapter or no earlier items there is nothing to diff, so everything is
        // refreshed and the fetched list becomes the baseline.
        if (!RealmBasedRecyclerViewAdapter.isReady(adapter) || adapter.items == null || adapter.items.isEmpty()) {
            adapter.notifyDataSetChanged();
            adapter.items = RealmBasedRecyclerViewAdapter.fetchItems(adapter);
            return; // No previous data to diff against.
        }

        // Runs before the fetch, while adapter.items still holds the previous list the diff needs.
        RealmBasedRecyclerViewAdapter.clearPending(adapter);
        List<Branch2> newData = RealmBasedRecyclerViewAdapter.fetchItems(adapter);

        if (newData.isEmpty()) {
            adapter.items = newData;
            adapter.notifyDataSetChanged();
            return;
        }
        List<ListChange> changes = ListDiffCalculator.calculate(adapter.items, newData).getChanges();
        // Stored before any notification, so the adapter already exposes the new list when told
        // what moved.
        adapter.items = newData;

        if (changes.isEmpty()) {
            return;
        }

        // Only the first diff entry is dispatched here. Example: deleting one row at start 3,
        // leaving 9 items, calls notifyItemRemoved(3), then notifyItemRangeChanged(0, 2) and
        // notifyItemRangeChanged(3, 8).
        if (RealmBasedRecyclerViewAdapter.isSingleChange(adapter)) {
            ListChange change = changes.get(0);
            if (change.getType() == ListChange.TYPE.INSERT) {
                if (change.getInsertRange().getCount() == 1) {
                    adapter.notifyItemInserted(change.getInsertRange().getStart());
                } else {
                    adapter.notifyItemRangeInserted(
                            change.getInsertRange().getStart(),
                            change.getInsertRange().getCount());
                }
            } else if (change.getType() == ListChange.TYPE.DELETE) {
                if (change.getRemoveRange().getCount() == 1) {
                    adapter.notifyItemRemoved(change.getRemoveRange().getStart());
                } else {
                    // A multi-row delete from the head refreshes everything and returns before the
                    // neighbour updates below.
                    if (change.getRemoveRange().getStart() == 0) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        adapter.notifyItemRangeRemoved(
                                change.getRemoveRange().getStart(),
                                change.getRemoveRange().getCount());
                    }
                }

                if (change.getRemoveRange().getStart() - 1 > 0) {
                    adapter.notifyItemRangeChanged(0,
                            change.getRemoveRange().getStart() - 1);
                }

                if (change.getRemoveRange().getStart() > 0 && newData.size() > 0) {
                    adapter.notifyItemRangeChanged(change.getRemoveRange().getStart(),
                            newData.size() - 1);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {

            // Each diff entry is forwarded in order; any type other than insert or delete is sent
            // as a range change built from its insert range.
            for (ListChange change : changes) {
                if (change.getType() == ListChange.TYPE.INSERT) {
                    adapter.notifyItemRangeInserted(
                            change.getInsertRange().getStart(),
                            change.getInsertRange().getCount());
                } else if (change.getType() == ListChange.TYPE.DELETE) {
                    adapter.notifyItemRangeRemoved(
                            change.getRemoveRange().getStart(),
                            change.getRemoveRange().getCount());
                } else {
                    adapter.notifyItemRangeChanged(
                            change.getInsertRange().getStart(),
                            change.getInsertRange().getCount());
                }
            }
        }
    }
}
