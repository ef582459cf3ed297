/*
 * Re-issues the credit request through callForDrasafenCredit when run, so a refresh can be
 * scheduled as a Runnable.
 */
package app.callbacks;

import com.drasafen.RestaurantCreditActivity;

public class CreditRefreshRunnable implements Runnable {
    public final RestaurantCreditActivity activity;

    public CreditRefreshRunnable(RestaurantCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callForDrasafenCredit();
    }
}
