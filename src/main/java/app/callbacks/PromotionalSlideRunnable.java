/*
 * Moves the promotional ViewPager forward one page and schedules the activity's animateViewPager
 * runnable 15 seconds later, unless stopSliding is set.
 */
package app.callbacks;

import com.drasafen.PartnerRestaurantActivity;

public class PromotionalSlideRunnable implements Runnable {
    public final PartnerRestaurantActivity activity;
    public final int pageCount;

    public PromotionalSlideRunnable(PartnerRestaurantActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        if (!this.activity.stopSliding) {
            // Wraps from the last page back to the first: with pageCount 3, pages go 0, 1, 2, then
            // 0.
            if (this.activity.mViewPager.getCurrentItem() == pageCount - 1) {
                this.activity.mViewPager.setCurrentItem(0);
            } else {
                this.activity.mViewPager.setCurrentItem(this.activity.mViewPager.getCurrentItem() + 1, true);
            }
            this.activity.handler.postDelayed(this.activity.animateViewPager, 15000L);
        }
    }
}
