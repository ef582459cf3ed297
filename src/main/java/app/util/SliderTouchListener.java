/*
 * Pauses a SmallImageSlider's auto-scroll while the user drags it and restarts it on release,
 * sharing the isUserSwiping flag with SliderAutoScrollTask.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.drasafen.custom.SmallImageSlider;

import java.util.ArrayList;

public class SliderTouchListener implements View.OnTouchListener {

    public final SmallImageSlider slider;
    public final ArrayList items;

    public SliderTouchListener(SmallImageSlider slider, ArrayList list) {
        this.slider = slider;
        this.items = list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops ancestors from intercepting the gesture, so the slider receives the swipe instead
        // of a scrolling parent.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (items.size() != 0) {
                    // The flag is cleared before restarting because the scroll task does nothing
                    // while it is set. An empty list restarts nothing.
                    slider.isUserSwiping = false;
                    SmallImageSlider.startAutoScroll(slider, items.size());
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Stop slider
                if (SmallImageSlider.getHandler(slider) != null && !slider.isUserSwiping) {
                    // Remove callbacks
                    slider.isUserSwiping = true;
                    SmallImageSlider.getHandler(slider).removeCallbacks(SmallImageSlider.getSlideRunnable(slider));
                    SmallImageSlider.setHandler(slider, null);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the slider's own touch handling still
        // pages.
        return false;
    }
}
