/*
 * Click handler bound to one banner item. A click passes that item to the banner pager adapter's
 * click listener, and clicks are ignored while no listener is set.
 */
package app.adapter;

import android.view.View;

import app.model.BannerItem;

public class BannerItemClickListener implements View.OnClickListener {
    public final BannerPagerAdapter2 adapter;
    public final BannerItem item;

    public BannerItemClickListener(BannerPagerAdapter2 adapter, BannerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (BannerPagerAdapter2.getBannerClickListener(adapter) != null) {
            BannerPagerAdapter2.getBannerClickListener(adapter).onBannerClick(item);
        }
    }
}
