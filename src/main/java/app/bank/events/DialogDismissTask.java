/*
 * Runnable that cancels and dismisses k and then calls finish() on f, but only when k is non-null
 * and showing. Otherwise it does nothing.
 */
package app.bank.events;

import com.payu.custombrowser.b_2;

public class DialogDismissTask implements Runnable {

    public final b_2 browser;

    public DialogDismissTask(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        if (browser.k != null && browser.k.isShowing()) {
            browser.k.cancel();
            browser.k.dismiss();
            browser.f.finish();
        }
    }
}
