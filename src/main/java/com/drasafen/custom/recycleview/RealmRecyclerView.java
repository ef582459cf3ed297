package com.drasafen.custom.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.recycler.listeners.DataChangeObserver;
import app.ui.recycler.listeners.RefreshListener;
import app.ui.recycler.listeners.ScrollUpdateListener;

import io.realm.RealmBasedRecyclerViewAdapter;

/**
 * A vertical RecyclerView inside a pull-to-refresh layout, showing a RealmBasedRecyclerViewAdapter's
 * rows. A child declared inside this view in XML is its empty view, shown while the adapter has no
 * rows. Pulling to refresh is possible only at the top of the list and only once an
 * onRefreshListener is set.
 */
public class RealmRecyclerView extends FrameLayout {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public RealmBasedRecyclerViewAdapter adapter;
    public DataChangeObserver dataChangeObserver;
    public boolean isRefreshing;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    public RealmRecyclerView(Context context) {
        this(context, null);
    }

    public RealmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new ScrollUpdateListener(this));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            emptyView = getChildAt(1);
            emptyView.setVisibility(View.GONE);
        }
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void setAdapter(RealmBasedRecyclerViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataChangeObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            dataChangeObserver = new DataChangeObserver(this, adapter);
            adapter.registerAdapterDataObserver(dataChangeObserver);
        }
        updateEmptyState(adapter);
    }

    /**
     * Back to the first row with no refresh under way; the adapter and its rows stay (a branch tap
     * reads them right after the menu screen resets its lists).
     */
    public void reset() {
        setRefreshing(false);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Empties the rows but keeps the adapter, which a later search fills again.
     */
    public void clearList() {
        if (adapter != null) {
            adapter.updateRealmResults(null);
        }
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void handleScroll() {
        swipeRefreshLayout.setEnabled(onRefreshListener != null && !recyclerView.canScrollVertically(-1));
    }

    public void updateEmptyState(RealmBasedRecyclerViewAdapter adapter) {
        if (emptyView != null) {
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
