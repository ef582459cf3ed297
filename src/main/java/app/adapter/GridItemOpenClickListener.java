/*
 * Opens a grid cell's product through the home adapter listener, choosing one of two routes by the
 * product's selected flag.
 */
package app.adapter;

import android.view.View;

import app.model.BannerItem;
import app.model.Product;

public class GridItemOpenClickListener implements View.OnClickListener {
    public final HomeAdapter.GridViewHolder holder;
    public final Product item;

    public GridItemOpenClickListener(HomeAdapter.GridViewHolder holder, Product item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            // A selected product is turned into a banner carrying its barcode, unit and sort key,
            // and is sent as a banner selection. Any other product goes to onDealSelected.
            if (item.isSelected()) {
                BannerItem banner = new BannerItem();
                banner.setBarcode(item.getBarcode());
                banner.setUnit(item.getUnit());
                banner.setSortKey(item.getSortKey());
                // hasSortKey is set only for a non-empty sort key; an empty one leaves the
                // banner's default value.
                if (!item.getSortKey().equalsIgnoreCase("")) {
                    banner.setHasSortKey(true);
                }
                HomeAdapter.getListener(holder.adapter).onBannerSelected(banner);
            } else {
                HomeAdapter.getListener(holder.adapter).onDealSelected(item);
            }
        }
    }
}
