/*
 * Runnable that does nothing when succeeded is true. Otherwise it calls f(), sets z to 1, hides L
 * and calls onHelpUnavailable.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class HelpUnavailableTask implements Runnable {

  public final Bank bank;
  public final boolean succeeded;

  public HelpUnavailableTask(Bank bank, boolean succeeded) {
    this.bank = bank;
    this.succeeded = succeeded;
  }

  @Override
  public void run() {
    if (!succeeded) {
      bank.f();
      bank.z = 1;

      // Any exception from hiding L or from onHelpUnavailable is printed and swallowed, so run
      // never throws from here.
      try{
        if (bank.L != null) {
          bank.L.setVisibility(View.GONE);
        }
        bank.onHelpUnavailable();
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }
}
