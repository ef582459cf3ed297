/*
 * When run, this shows the chain-restaurant activity's progress dialog, and does nothing if that
 * dialog has not been created yet.
 */
package app.callbacks;

import com.drasafen.ChainRestaurantActivity;

public class ChainRestaurantRefreshTask implements Runnable {
    public final ChainRestaurantActivity activity;

    public ChainRestaurantRefreshTask(ChainRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pDialog != null) activity.pDialog.show();
    }
}
