/*
 * Hides the keyboard for the restaurant-filter activity when run, so that step can be posted or
 * scheduled as a Runnable.
 */
package app.callbacks;

import com.drasafen.RestaurantFilterActivity;

import app.session.ImageUtils;

public class RestaurantFilterRunnable implements Runnable {
    public final RestaurantFilterActivity activity;

    public RestaurantFilterRunnable(RestaurantFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
