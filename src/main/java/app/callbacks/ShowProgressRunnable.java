package app.callbacks;

import com.drasafen.MoreRestaurantActivity;

public class ShowProgressRunnable implements Runnable {

    public final MoreRestaurantActivity activity;

    public ShowProgressRunnable(MoreRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows nothing when the answer came (and dismissed the dialog) before the delay ended.
        if (this.activity.pDialog != null) this.activity.pDialog.show();
    }
}
