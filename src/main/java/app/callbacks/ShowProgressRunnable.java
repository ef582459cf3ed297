package app.callbacks;

import com.drasafen.MoreRestaurantActivity;

public class ShowProgressRunnable implements Runnable {

    public final MoreRestaurantActivity activity;

    public ShowProgressRunnable(MoreRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Needs pDialog to be non-null and the activity alive when this runs.
        this.activity.pDialog.show();
    }
}
