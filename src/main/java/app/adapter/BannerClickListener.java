/*
 * Forwards a tapped banner from the pager to the home adapter's listener, and does nothing when
 * the holder's adapter has no listener set.
 */
package app.adapter;

import app.model.BannerItem;

public class BannerClickListener implements BannerPagerAdapter2.OnBannerClick {
    public final HomeAdapter.BannerViewHolder holder;

    public BannerClickListener(HomeAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(BannerItem bannerItem) {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            HomeAdapter.getListener(holder.adapter).onBannerSelected(bannerItem);
        }
    }
}
