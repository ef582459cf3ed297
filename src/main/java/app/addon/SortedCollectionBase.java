package app.addon;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

/**
 * Expandable sectioned list over Realm data: each parent is a section header row, followed by its
 * children while it is expanded. Header holders report clicks through ExpandCollapseRelay, and the
 * list is refreshed when the parents' results change.
 */
public abstract class SortedCollectionBase<P extends ElementBase<C>, C extends RealmModel, PVH extends ParentViewHolder,
        CVH extends RealmViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OrderedRealmCollection<P> parents;
    private final Map<P, Boolean> expanded = new IdentityHashMap<>();
    private final RealmChangeListener<RealmResults<P>> changeListener = new RealmChangeListener<RealmResults<P>>() {
        @Override
        public void onChange(RealmResults<P> results) {
            notifyDataSetChanged();
        }
    };

    public SortedCollectionBase(OrderedRealmCollection<P> parents) {
        this.parents = parents;
        if (parents instanceof RealmResults) {
            ((RealmResults<P>) parents).addChangeListener(changeListener);
        }
    }

    /** Lists another collection of sections (another menu's categories, say) in place of the current one. */
    public void updateData(OrderedRealmCollection<P> data) {
        if (parents instanceof RealmResults) {
            ((RealmResults<P>) parents).removeChangeListener(changeListener);
        }
        parents = data;
        if (data instanceof RealmResults) {
            ((RealmResults<P>) data).addChangeListener(changeListener);
        }
        notifyDataSetChanged();
    }

    public OrderedRealmCollection<P> getData() {
        return parents;
    }

    /** The rows listed under a section; a subclass may list only some of its children. */
    public List<C> getChildren(P parent) {
        return parent.getChildList();
    }

    public abstract PVH createSectionViewHolder(ViewGroup parent, int viewType);

    public abstract CVH createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindSectionViewHolder(PVH holder, int sectionPosition, P section);

    public abstract void bindItemViewHolder(CVH holder, int sectionPosition, int itemPosition, C item);

    /** View type of an item row. */
    public abstract int getItemViewType(int section, int item);

    /** View type of a section header row. */
    public abstract int getSectionType(int section);

    /** True when the view type is one of section headers. */
    public abstract boolean isSectionHeader(int viewType);

    private boolean isExpanded(P parent) {
        Boolean state = expanded.get(parent);
        return state != null ? state : parent.isInitiallyExpanded();
    }

    /** Each row as {section, item}; item -1 is the section's header. */
    private List<int[]> rows() {
        List<int[]> rows = new ArrayList<>();
        if (parents == null || !parents.isValid()) {
            return rows;
        }
        for (int s = 0; s < parents.size(); s++) {
            P parent = parents.get(s);
            rows.add(new int[]{s, -1});
            if (isExpanded(parent)) {
                int children = getChildren(parent).size();
                for (int i = 0; i < children; i++) {
                    rows.add(new int[]{s, i});
                }
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = rows().get(position);
        return row[1] < 0 ? getSectionType(row[0]) : getItemViewType(row[0], row[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeader(viewType)) {
            PVH holder = createSectionViewHolder(parent, viewType);
            holder.setExpandCollapseListener(new ExpandCollapseRelay(this));
            holder.adapter = this;
            holder.bindClickListener();
            return holder;
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows().get(position);
        P parent = parents.get(row[0]);
        if (row[1] < 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(isExpanded(parent));
            bindSectionViewHolder(parentHolder, row[0], parent);
        } else {
            bindItemViewHolder((CVH) holder, row[0], row[1], getChildren(parent).get(row[1]));
        }
    }

    /** Shows the children of the section whose header is at the flat position. */
    public void parentExpanded(int flatPosition) {
        P parent = parents.get(rows().get(flatPosition)[0]);
        if (!isExpanded(parent)) {
            expanded.put(parent, true);
            notifyItemRangeInserted(flatPosition + 1, getChildren(parent).size());
        }
    }

    /** Hides the children of the section whose header is at the flat position. */
    public void parentCollapsed(int flatPosition) {
        P parent = parents.get(rows().get(flatPosition)[0]);
        if (isExpanded(parent)) {
            expanded.put(parent, false);
            notifyItemRangeRemoved(flatPosition + 1, getChildren(parent).size());
        }
    }

    /** Flat position of the header of a section. */
    public static int getFlatParentPosition(SortedCollectionBase adapter, int section) {
        List<int[]> rows = adapter.rows();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[0] == section && rows.get(i)[1] < 0) {
                return i;
            }
        }
        return -1;
    }
}
