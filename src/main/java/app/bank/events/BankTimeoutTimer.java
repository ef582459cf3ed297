/*
 * Countdown that calls Bank.e with true on every tick and with false when it ends. On finish it
 * may open the snooze window, and it always calls Bank.j afterwards.
 */
package app.bank.events;

import android.os.CountDownTimer;

import com.payu.custombrowser.Bank;

public class BankTimeoutTimer extends CountDownTimer {

  public final Bank bank;

  public BankTimeoutTimer(Bank browser, long totalMillis, long intervalMillis) {
    super(totalMillis, intervalMillis);
    this.bank = browser;
  }

  @Override
  public void onFinish() {

    Bank.e(bank, false);

    // Launch the snooze window while the page is still below the configured loading percentage
    if (bank.s.getProgress() < bank.snoozeUrlLoadingPercentage && !bank.n && Bank.i(bank) && !bank.getTransactionStatusReceived()) {
      // This runs only when, besides the low progress, n is false, Bank.i(bank) is true and no
      // transaction status has been received.
      bank.launchSnoozeWindow();
    }
    // This runs whether or not the snooze window was opened.
    Bank.j(bank);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    Bank.e(bank, true);
  }
}
