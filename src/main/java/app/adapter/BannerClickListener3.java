/*
 * Forwards a tap on a banner page to the adapter's current listener with the item bound at page
 * creation, and does nothing while that listener is null.
 */
package app.adapter;

import android.view.View;

import app.model.BannerItem;

public class BannerClickListener3 implements View.OnClickListener {
    public final BannerPagerAdapter3 owner;
    public final BannerItem item;


    public BannerClickListener3(BannerPagerAdapter3 owner, BannerItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onBannerSelected(item);
        }
    }
}
