/*
 * Dismisses browser.k, if present, and shows the review bar. Then, once the backward journey has
 * started, it calls snoozeService.a() when bound and shows the status dialog with the intent's
 * "value" extra. Otherwise it counts a snooze, unless Retry Now was pressed, and resumes the
 * transaction with the intent.
 */
package app.bank.events;

import android.content.Intent;

import com.payu.custombrowser.b_2;

/**
 * This class acts as a Runnable instance for resuming the transaction.
 */
public class ResumeTransactionTask implements Runnable {
    public final b_2 browser;
    public final Intent intent;

    public ResumeTransactionTask(b_2 browser, Intent intent) {
        this.browser = browser;
        this.intent = intent;
    }

    @Override
    public void run() {

        if (browser.k != null) {
            browser.k.dismiss();
            browser.showReviewOrderHorizontalBar();
        }
        if (browser.backwardJourneyStarted) {

            if (browser.snoozeService != null) {
                browser.snoozeService.a();
            }
            browser.showTransactionStatusDialog(intent.getStringExtra("value"), false);

        } else {
            // A retry press is consumed here instead of being counted, so snoozeCount grows only
            // for other resumes.
            if (browser.isRetryNowPressed) {
                browser.isRetryNowPressed = false;
            } else {
                browser.snoozeCount++;
            }

            browser.resumeTransaction(intent);
        }
    }
}
