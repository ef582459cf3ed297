/*
 * Runnable that cancels and dismisses browser.k and finishes browser.f, but only when browser.k
 * exists and is showing; otherwise it does nothing.
 */
package app.bank.events;

import com.payu.custombrowser.b_2;

public class CloseDialogTask implements Runnable {
    public final b_2 browser;

    public CloseDialogTask(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        if (null != browser.k && browser.k.isShowing()) {
            browser.k.cancel();
            browser.k.dismiss();
            browser.f.finish();
        }
    }
}
