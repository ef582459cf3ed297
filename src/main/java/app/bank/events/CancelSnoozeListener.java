/*
 * Click handler for the snooze window's cancel-transaction control. It records two values through
 * browser.a, dismisses and cancels browser.k, and finishes browser.f.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.b_2;

public class CancelSnoozeListener implements View.OnClickListener {
    public final b_2 browser;

    public CancelSnoozeListener(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        // This path stores the interaction time as -1.
        browser.a("snooze_interaction_time", "-1");
        browser.a("snooze_window_action", "snooze_cancel_transaction_click");
        browser.k.dismiss();
        browser.k.cancel();
        browser.f.finish();
    }
}
