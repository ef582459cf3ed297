/*
 * Listener for MasterActivity events on the review-order screen that acts on one case only: a
 * table status of 4 closes the screen.
 */
package app.callbacks;

import com.drasafen.MasterActivity;
import com.drasafen.ReviewOrderActivity;

public class ReviewOrderMasterListener implements MasterActivity.IMaster {

    public final ReviewOrderActivity activity;

    public ReviewOrderMasterListener(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStateChanged(int i) {
        // No op.
    }

    @Override
    public void onTableInfoUpdated(int i, String s, String s1, String s2, String s3, String s4, String s5, String s6) {
        // No op.
    }

    @Override
    public void onTableStatusChanged(int status) {

        // Status 2 and any other value leave the screen open; scan-state and table-info updates
        // are ignored.
        switch (status) {

            case 2:
                break;
            case 4:
                activity.finish();
                break;
        }
    }
}
