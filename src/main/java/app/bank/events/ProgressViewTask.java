/*
 * Runnable that, when bank.O exists, finds its progress view and passes it to bank.ar.b; when
 * bank.O is null, it does nothing.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;

public class ProgressViewTask implements Runnable {
    public final Bank bank;

    public ProgressViewTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        if (bank.O != null) {
            bank.ar.b(bank.O.findViewById(R.id.progress));
        }
    }
}
