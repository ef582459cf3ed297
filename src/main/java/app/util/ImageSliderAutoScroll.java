/*
 * Advances an ImageSlider one page and reschedules the slider's auto-scroll task 6000 ms later. It
 * does nothing while a user drag has set scrollStarted.
 */
package app.util;

import com.drasafen.custom.ImageSlider;

public class ImageSliderAutoScroll implements Runnable {
    public final ImageSlider slider;
    public final int pageCount;

    public ImageSliderAutoScroll(ImageSlider slider, int pageCount) {
        this.slider = slider;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        if (!slider.scrollStarted) {
            // From the last page it wraps to the first: with pageCount 3, page 2 goes to page 0.
            if (ImageSlider.getViewPager(slider).getCurrentItem() == pageCount - 1) {
                ImageSlider.getViewPager(slider).setCurrentItem(0);
            } else {
                ImageSlider.getViewPager(slider).setCurrentItem(ImageSlider.getViewPager(slider)
                        .getCurrentItem() + 1, true);
            }
            ImageSlider.getHandler(slider).postDelayed(ImageSlider.getAutoScrollTask(slider), 6000);
        }
    }
}
