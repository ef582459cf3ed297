/*
 * Pauses an ImageSlider's auto-scroll when the user drags it and restarts it when the finger
 * lifts.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.drasafen.custom.ImageSlider;

import java.util.ArrayList;

public class ImageSliderTouchListener implements View.OnTouchListener {
    public final ImageSlider slider;
    public final ArrayList images;

    public ImageSliderTouchListener(ImageSlider slider, ArrayList images) {
        this.slider = slider;
        this.images = images;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops ancestors from intercepting the gesture. Returning false below leaves the event
        // for the pager itself to handle.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // With no images, auto-scroll is not restarted. Otherwise the image count is used
                // as the page count.
                if (images.size() != 0) {
                    slider.scrollStarted = false;
                    ImageSlider.startAutoScrollOf(slider, images.size());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs once per drag, because the null handler and the set flag make later move
                // events skip this block.
                if (ImageSlider.getHandler(slider) != null && !slider.scrollStarted) {
                    slider.scrollStarted = true;
                    ImageSlider.getHandler(slider).removeCallbacks(ImageSlider.getAutoScrollTask(slider));
                    ImageSlider.setHandler(slider, null);
                }
                break;
        }
        return false;
    }
}
