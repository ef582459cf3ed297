/*
 * Runnable wrapper that asks the Bank to dismiss its loader, so the call can be posted to a
 * handler or the UI thread.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

public class DismissLoaderTask implements Runnable {
    public final Bank bank;

    public DismissLoaderTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        bank.dismissPayULoader();
    }
}
