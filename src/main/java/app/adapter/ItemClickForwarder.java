/*
 * Passes a row tap to the SectionedItemsAdapter.OnItemClick callback with the Post captured at
 * construction, ignoring the clicked view and the owner.
 */
package app.adapter;

import android.view.View;

import app.model.Post;

public class ItemClickForwarder implements View.OnClickListener {
    public final MenuItemViewHolder owner;
    public final SectionedItemsAdapter.OnItemClick clickListener;
    public final Post item;

    public ItemClickForwarder(MenuItemViewHolder owner, SectionedItemsAdapter.OnItemClick clickListener, Post item) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        clickListener.itemClick(item);
    }
}
