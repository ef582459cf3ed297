/*
 * Handles a yes to the deduction question. It reports confirm_deduction_y, stops ai, counts a
 * backward-journey snooze and turns the open window into a verification-in-progress view. The six
 * widgets passed in are rewritten in place: the title and status get new strings, while the button
 * and the three other texts are hidden. It then starts payment verification through the snooze
 * service, with a message chosen by S.
 */
package app.bank.events;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bank.events.util.AnalyticsKeys;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;

public class ConfirmDeductionClickListener implements View.OnClickListener {

  public final Bank bank;
  public final TextView titleText;
  public final TextView statusText;
  public final Button confirmButton;
  public final TextView detailText;
  public final TextView messageText;
  public final TextView actionText;

  public ConfirmDeductionClickListener(Bank browser, TextView titleText,
      TextView statusText, Button confirmButton, TextView detailText,
      TextView messageText, TextView actionText) {
    this.bank = browser;
    this.titleText = titleText;
    this.statusText = statusText;
    this.confirmButton = confirmButton;
    this.detailText = detailText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override public void onClick(View v) {

    bank.a(AnalyticsKeys.DEDUCTION_EVENT, "confirm_deduction_y");
    // stop the pending timer
    if (bank.ai != null) {
      bank.ai.cancel();
      bank.ai.purge();
    }
    // Counted against the backward journey, the same way the decline handler counts it.
    bank.snoozeCountBackwardJourney++;

    // Stops a tap outside k from cancelling it while verification is under way.
    bank.k.setCanceledOnTouchOutside(false);
    titleText.setText(bank.f.getResources().getString(R.string.cb_confirm_transaction));
    statusText.setText(bank.f.getString(R.string.cb_transaction_status));
    Bank.k(bank).setVisibility(View.VISIBLE);
    Bank.k(bank).a();
    confirmButton.setVisibility(View.GONE);
    detailText.setVisibility(View.GONE);
    messageText.setVisibility(View.GONE);
    actionText.setVisibility(View.GONE);

    // S picks the message: the verify-message-received string when S is true, otherwise the
    // user-confirm-transaction string.
    if (bank.S) {
      bank.startSnoozeServiceVerifyPayment(bank.f.getResources().getString(R.string.cb_verify_message_received));
    } else {
      bank.startSnoozeServiceVerifyPayment(bank.f.getResources().getString(R.string.cb_user_input_confirm_transaction));
    }
  }
}
