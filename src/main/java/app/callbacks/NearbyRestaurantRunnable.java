/*
 * When run, asks the partner restaurant screen to fetch nearby restaurants again, passing false as
 * the only argument.
 */
package app.callbacks;

import com.drasafen.PartnerRestaurantActivity;

public class NearbyRestaurantRunnable implements Runnable {
    public final PartnerRestaurantActivity activity;

    public NearbyRestaurantRunnable(PartnerRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.callGetNearbyRestaurant(false);
    }
}
