package app.adapter;

import android.view.View;

import app.model.Post;

/**
 * Passes a click on a Post row to the OnItemClick given at construction.
 */
public class ItemClickForwarder implements View.OnClickListener {
    public final ItemListAdapter owner;
    public final MenuItemAdapter.OnItemClick clickListener;
    public final Post item;

    public ItemClickForwarder(ItemListAdapter owner, MenuItemAdapter.OnItemClick clickListener, Post item) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        clickListener.itemClick(item);
    }
}
