/*
 * Click handler for a grid cell's buy action. It sends the cell's product to the home adapter
 * listener's onDealBuyClick, and skips the call when no listener is set.
 */
package app.adapter;

import android.view.View;

import app.model.Product;

public class GridItemClickListener implements View.OnClickListener {
    public final HomeAdapter.GridViewHolder holder;
    public final Product item;

    public GridItemClickListener(HomeAdapter.GridViewHolder holder, Product item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            HomeAdapter.getListener(holder.adapter).onDealBuyClick(item);
        }
    }
}
