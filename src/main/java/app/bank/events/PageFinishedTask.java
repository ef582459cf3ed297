/*
 * Runnable that calls onPageFinished on the given Bank; unlike PageFinishedRunnable, it holds the
 * Bank directly.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

public class PageFinishedTask implements Runnable {
    public final Bank bank;

    public PageFinishedTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        bank.onPageFinished();
    }
}
