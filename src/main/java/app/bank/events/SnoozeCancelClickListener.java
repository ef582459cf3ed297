/*
 * Closes the snooze window when its cancel control is clicked and counts the click against the
 * current journey. The window-action report is sent only on the forward journey. An actionType of
 * 2 also kills the snooze service before the window is dismissed.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class SnoozeCancelClickListener implements View.OnClickListener {

  public final Bank bank;
  public final int actionType;

  public SnoozeCancelClickListener(Bank bank, int actionType) {
    this.bank = bank;
    this.actionType = actionType;
  }

  @Override public void onClick(View v) {

    if (bank.backwardJourneyStarted) {
      bank.snoozeCountBackwardJourney++;
    } else {
      bank.snoozeCount++;
    }

    bank.a("snooze_interaction_time", "-1");

    if(!bank.backwardJourneyStarted)
      bank.a("snooze_window_action", "snooze_cancel_window_click");

    // Any other actionType leaves the snooze service running and only dismisses the window.
    if (actionType == 2) {
      bank.killSnoozeService();
    }

    bank.dismissSnoozeWindow();
  }
}
