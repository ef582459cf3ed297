/*
 * Handles a GenerateInvoice push opened on the payment screen. It logs the open to analytics and
 * AppsFlyer and shows the push's title and description in a promotional dialog. It then loads the
 * current order, or closes the screen when there is no session.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;

public class GenerateInvoiceRunnable implements Runnable {

    public final MakeAPaymentActivity activity;

    public GenerateInvoiceRunnable(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        AnalyticsHelper.logNotificationOpen(activity.getIntent().getStringExtra("title"), activity.getIntent().getStringExtra("description"), "GenerateInvoice");
        AppsFlyerEvents.sendOpenedFromPushEvent("isGenerateInvoice");
        activity.showPromotionalDialog(activity.getIntent().getStringExtra("title"),
                activity.getIntent().getStringExtra("description"));

        // An empty session id means there is no order to fetch, so the activity finishes instead.
        if (!AppPrefs.getInstance(activity).getSessionId().equalsIgnoreCase("")) {
            activity.getCurrentOrderDetail();
        } else {
            activity.finish();
        }
    }
}
