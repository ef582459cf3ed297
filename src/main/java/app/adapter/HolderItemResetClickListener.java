package app.adapter;

import android.view.View;

import app.model.ItemDetails;

/**
 * Click handler that clears the adapter's item manager and reports the reset item.
 */
public class HolderItemResetClickListener implements View.OnClickListener {
    public final ReviewOrderAdapter.ViewHolder holder;
    public final ItemDetails item;

    public HolderItemResetClickListener(ReviewOrderAdapter.ViewHolder holder, ItemDetails item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The delete happens only when a listener exists, so state and listener stay in step.
        if (holder.adapter.listener != null) {
            // Open rows are closed before the callback so the listener sees the cleared state.
            holder.adapter.itemManager.closeAllItems();
            holder.adapter.listener.onItemDelete(item);
        }
    }
}
