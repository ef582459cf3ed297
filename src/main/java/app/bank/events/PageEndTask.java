/*
 * Runnable that calls bank.e(), so the call can be posted to run later or on another thread.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

public class PageEndTask implements Runnable {
    public final Bank bank;

    public PageEndTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        bank.e();
    }
}
