// Stand-in for realm-recyclerview (io.realm.RealmBasedRecyclerViewAdapter), not that library: a
// RecyclerView adapter over RealmResults. With automatic updates, each commit goes through
// app.addon.AdapterChangeListener, which diffs the old and new rows when animating and otherwise
// refreshes everything. Rows are the results' objects in order (no header rows are inserted).
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.addon.AdapterChangeListener;

public abstract class RealmBasedRecyclerViewAdapter<T extends RealmModel, VH extends RealmViewHolder>
        extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected RealmResults<T> realmResults;
    /** The rows as last shown, for the change listener's diff. */
    public List<T> items;
    private final boolean animateResults;
    private final boolean addSectionHeaders;
    private final RealmChangeListener listener;

    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                         boolean animateResults, String animateExtraColumnName) {
        this(context, realmResults, automaticUpdate, animateResults, false, null, animateExtraColumnName);
    }

    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                         boolean animateResults, boolean addSectionHeaders, String headerColumnName,
                                         String animateExtraColumnName) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.animateResults = animateResults;
        this.addSectionHeaders = addSectionHeaders;
        this.listener = automaticUpdate ? new AdapterChangeListener(this) : null;
        updateRealmResults(realmResults);
    }

    /**
     * The form with a second pair of column names and two flags (as the token list passes them);
     * the stand-in lists rows without header rows, so it keeps them for nothing else.
     */
    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                         boolean animateResults, boolean addSectionHeaders, String headerColumnName,
                                         String animateExtraColumnName, String secondHeaderColumnName,
                                         String secondExtraColumnName, boolean firstFlag, boolean secondFlag) {
        this(context, realmResults, automaticUpdate, animateResults, addSectionHeaders, headerColumnName, animateExtraColumnName);
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateRealmViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindRealmViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults == null || !realmResults.isValid() ? 0 : realmResults.size();
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public void updateRealmResults(RealmResults<T> queryResults) {
        if (listener != null && realmResults != null) {
            realmResults.removeChangeListener(listener);
        }
        this.realmResults = queryResults;
        if (listener != null && queryResults != null) {
            queryResults.addChangeListener(listener);
        }
        this.items = fetchItems(this);
        notifyDataSetChanged();
    }

    /** A row swiped away: its object is deleted from the realm. */
    public void onItemSwipedDismiss(int position) {
        T object = realmResults.get(position);
        BaseRealm realm = realmResults.realm;
        realm.beginTransaction();
        RealmObject.deleteFromRealm(object);
        realm.commitTransaction();
    }

    /** True when changes are shown as row animations worked out by a diff. */
    public static boolean isReady(RealmBasedRecyclerViewAdapter adapter) {
        return adapter.animateResults;
    }

    /** The current rows, in order. */
    @SuppressWarnings("unchecked")
    public static List fetchItems(RealmBasedRecyclerViewAdapter adapter) {
        return adapter.realmResults == null ? new ArrayList() : new ArrayList(adapter.realmResults);
    }

    /** Nothing is held between changes besides the rows. */
    public static void clearPending(RealmBasedRecyclerViewAdapter adapter) {
    }

    /** With section headers, one change is shown at a time (the rest as a refresh). */
    public static boolean isSingleChange(RealmBasedRecyclerViewAdapter adapter) {
        return adapter.addSectionHeaders;
    }
}
