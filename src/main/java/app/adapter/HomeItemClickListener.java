/*
 * Click handler shared by home grid rows. The clicked view's tag holds the row's Integer position,
 * which is used to fetch the product from the adapter's list.
 */
package app.adapter;

import android.view.View;

import app.model.BannerItem;
import app.model.Product;

public class HomeItemClickListener implements View.OnClickListener {
    public final HomeGridAdapter adapter;

    public HomeItemClickListener(HomeGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Without a deal listener nothing runs, not even the list lookup.
        if (HomeGridAdapter.getDealBuyListener(adapter) != null) {
            // The tag must be an Integer set when the row was bound, or the cast fails.
            Product item = (Product) HomeGridAdapter.getRestaurants(adapter).get((Integer) v.getTag());
            // Selected products become a banner with barcode, unit and sort key, sent to
            // onBannerItemClick, and hasSortKey is true only for a non-empty sort key. Other
            // products go to onDealClick.
            if (item.isSelected()) {
                BannerItem banner = new BannerItem();
                banner.setBarcode(item.getBarcode());
                banner.setUnit(item.getUnit());
                banner.setSortKey(item.getSortKey());
                if (!item.getSortKey().equalsIgnoreCase("")) {
                    banner.setHasSortKey(true);
                }
                HomeGridAdapter.getDealBuyListener(adapter).onBannerItemClick(banner);
            } else {
                HomeGridAdapter.getDealBuyListener(adapter).onDealClick(item);
            }
        }
    }
}
