/*
 * Handles a no to the deduction question. It counts a backward-journey snooze, closes the snooze
 * window and then reports confirm_deduction_n under the deduction event key.
 */
package app.bank.events;

import android.view.View;

import app.bank.events.util.AnalyticsKeys;

import com.payu.custombrowser.Bank;

public class DeductionDeclineClickListener implements android.view.View.OnClickListener {

  public final Bank bank;

  public DeductionDeclineClickListener(Bank bank) {
    this.bank = bank;
  }

  @Override public void onClick(View v) {
    bank.snoozeCountBackwardJourney++;
    bank.dismissSnoozeWindow();
    bank.a(AnalyticsKeys.DEDUCTION_EVENT, "confirm_deduction_n");
  }
}
