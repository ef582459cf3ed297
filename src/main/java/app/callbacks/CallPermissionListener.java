/*
 * Holds the partner restaurant activity for the adapter's call-permission callback and declares no
 * methods beyond its constructor.
 */
package app.callbacks;

import app.adapter.RestaurantAdapter2;

import com.drasafen.PartnerRestaurantActivity;

public class CallPermissionListener implements RestaurantAdapter2.onCallPermission {
    public final PartnerRestaurantActivity activity;

    public CallPermissionListener(PartnerRestaurantActivity partnerRestaurantActivity) {
        activity = partnerRestaurantActivity;
    }
}
