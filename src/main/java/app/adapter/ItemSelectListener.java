/*
 * Forwards a row tap to the adapter's favouriteItemClickListener with the Collection captured at
 * construction; when no listener is set, the tap does nothing.
 */
package app.adapter;

import android.view.View;

import app.model.Collection;

public class ItemSelectListener implements View.OnClickListener {
    public final ItemRowAdapter owner;
    public final Collection item;

    public ItemSelectListener(ItemRowAdapter owner, Collection item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.favouriteItemClickListener != null) {
            owner.favouriteItemClickListener.onItemClick(item);
        }
    }
}
