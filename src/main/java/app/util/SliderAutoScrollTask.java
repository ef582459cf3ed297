/*
 * Moves a SmallImageSlider's pager forward one page, wrapping from the last page to the first. It
 * re-posts the slide runnable after 6000 ms only while the user is not swiping, so a swipe ends
 * the chain.
 */
package app.util;

import com.drasafen.custom.SmallImageSlider;

public class SliderAutoScrollTask implements Runnable {
    public final SmallImageSlider slider;
    public final int pageCount;

    public SliderAutoScrollTask(SmallImageSlider slider, int pageCount) {
        this.slider = slider;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        if (!slider.isUserSwiping) {
            // With pageCount 4, page 3 goes back to 0, and pages 0 to 2 step forward with a smooth
            // scroll.
            if (SmallImageSlider.getViewPager(slider).getCurrentItem() == pageCount - 1) {
                SmallImageSlider.getViewPager(slider).setCurrentItem(0);
            } else
                SmallImageSlider.getViewPager(slider)
                        .setCurrentItem(SmallImageSlider.getViewPager(slider).getCurrentItem() + 1, true);
            SmallImageSlider.getHandler(slider).postDelayed(SmallImageSlider.getSlideRunnable(slider), 6000);
        }
    }
}
