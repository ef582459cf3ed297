/*
 * Forwards a banner chosen in a small-banner pager to the home adapter's listener. When that
 * listener is null, the selection is dropped.
 */
package app.adapter;

import app.model.BannerItem;

public class BannerClickListener2 implements BannerPagerAdapter3.OnBannerClick {
    public final HomeAdapter.SmallBannerViewHolder holder;

    public BannerClickListener2(HomeAdapter.SmallBannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerSelected(BannerItem item) {
        if (HomeAdapter.getListener(holder.adapter) != null) {
            HomeAdapter.getListener(holder.adapter).onBannerSelected(item);
        }
    }
}
