/*
 * Runnable that closes the snooze window only when Bank.a(bank) and Bank.b(bank) are false, bank.n
 * is true and the backward journey has not started. Before closing, it records -1 as the automatic
 * disappear time.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

public class SnoozeAutoDismissTask implements Runnable {
    public final Bank bank;

    public SnoozeAutoDismissTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {

        if (!Bank.a(bank) &&
                !Bank.b(bank) &&
                bank.n &&
                !bank.backwardJourneyStarted) {
            if (bank.n) {
                bank.a("snooze_window_automatically_disappear_time", "-1");
            }
            bank.dismissSnoozeWindow();
        }
    }
}
