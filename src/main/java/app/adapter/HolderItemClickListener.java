/*
 * Click handler for a review order row. It passes the row's item to the adapter listener's
 * onItemClick, and does nothing while that listener is null.
 */
package app.adapter;

import android.view.View;

import app.model.ItemDetails;

public class HolderItemClickListener implements View.OnClickListener {
    public final ReviewOrderAdapter.ViewHolder holder;
    public final ItemDetails item;

    public HolderItemClickListener(ReviewOrderAdapter.ViewHolder holder, ItemDetails item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(item);
        }
    }
}
