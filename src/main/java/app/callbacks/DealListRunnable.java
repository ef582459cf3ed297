/*
 * Makes the cover-charge screen run callForDealList each time this runnable runs.
 */
package app.callbacks;

import com.drasafen.CoverChargeActivity;

public class DealListRunnable implements Runnable {

    public final CoverChargeActivity activity;

    public DealListRunnable(CoverChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callForDealList();
    }
}
