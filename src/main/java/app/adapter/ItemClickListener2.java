/*
 * Forwards a click to the owning MenuItemAdapter's searchItemListener with the Post bound at
 * construction, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import app.model.Post;

public class ItemClickListener2 implements View.OnClickListener {

    public final Post item;
    public final MenuItemAdapter owner;

    /**
     * Constructor.
     */
    public ItemClickListener2(MenuItemAdapter owner, Post item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.searchItemListener != null)
            owner.searchItemListener.onItemClick(item);
    }
}
