/*
 * Pauses and resumes the promotional auto-slide around a touch: dragging sets stopSliding and
 * removes any pending slide step, and lifting the finger clears the flag and restarts the timer
 * through runnable when there are promotions.
 */
package app.callbacks;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.drasafen.PartnerRestaurantActivity;

public class PromotionalTouchListener implements View.OnTouchListener {
    public final PartnerRestaurantActivity activity;
    public final Handler handler;

    public PromotionalTouchListener(PartnerRestaurantActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Keeps the parent view from intercepting the gesture, so the pager receives the whole
        // drag.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!this.activity.stopSliding) {
                    this.activity.stopSliding = true;
                    handler.removeCallbacks(this.activity.animateViewPager);
                    break;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (this.activity.promotionals != null && this.activity.promotionals.size() != 0) {
                    this.activity.stopSliding = false;
                    this.activity.runnable(this.activity.promotionals.size());
                    break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still scrolls normally.
        return false;
    }
}
