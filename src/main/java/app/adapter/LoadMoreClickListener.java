/*
 * Click handler for a load-more row. It hands the row's catalog section to the home adapter
 * listener's onSectionSelected, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import app.model.Catalog;

public class LoadMoreClickListener implements View.OnClickListener {
    public final HomeAdapter.LoadMoreViewHolder holder;
    public final Catalog item;

    public LoadMoreClickListener(HomeAdapter.LoadMoreViewHolder holder, Catalog item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            HomeAdapter.getListener(holder.adapter).onSectionSelected(item);
        }
    }
}
