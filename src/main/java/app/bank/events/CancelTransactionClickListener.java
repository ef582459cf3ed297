/*
 * Handles the snooze window's cancel-transaction button. It counts the click, reports it through a
 * and then shows the back-button dialog.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class CancelTransactionClickListener implements View.OnClickListener {

  public final Bank bank;

  public CancelTransactionClickListener(Bank bank) {
    this.bank = bank;
  }

  @Override public void onClick(View v) {

    // Clicks on the backward journey are counted in a separate counter from clicks on the forward
    // journey.
    if (bank.backwardJourneyStarted) {
      bank.snoozeCountBackwardJourney++;
    } else {
      bank.snoozeCount++;
    }

    bank.a("snooze_interaction_time", "-1");
    bank.a("snooze_window_action", "snooze_cancel_transaction_click");
    bank.showBackButtonDialog();
  }
}
