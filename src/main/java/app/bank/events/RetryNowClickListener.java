/*
 * Handles the snooze window's retry-now button by pausing the transaction. It marks retry as
 * pressed, counts a forward snooze, runs the same f(), z and L steps as the help-unavailable path,
 * stops loading in s and starts the snooze service if a callback is registered. It then clears ah,
 * unregisters g_4 and rewrites the window into a paused-state message with the help text and the
 * retry button showing. Finally it reports the snooze click and the current URL and shows the
 * blank overlay.
 */
package app.bank.events;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.browser.parcel.CallbackHolder;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;
import com.payu.custombrowser.b_2;

public class RetryNowClickListener implements View.OnClickListener {

  public final Bank bank;
  public final TextView titleText;
  public final TextView subtitleText;
  public final Button primaryButton;
  public final Button secondaryButton;
  public final TextView messageText;
  public final TextView detailText;
  public final TextView statusText;

  public final TextView helpText;
  public final Button retryButton;

  public RetryNowClickListener(Bank bank, TextView titleText,
      TextView subtitleText, Button primaryButton, Button secondaryButton,
      TextView messageText, TextView detailText, TextView statusText,
      TextView helpText, Button retryButton) {
    this.bank = bank;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.helpText = helpText;
    this.retryButton = retryButton;
  }

  @Override public void onClick(View v) {

    bank.isRetryNowPressed = true;

    // Always counts against the forward counter, unlike the cancel handlers, which check
    // backwardJourneyStarted.
    bank.snoozeCount++;

    bank.a("snooze_interaction_time", "-1");

    bank.f();
    bank.z = 1;

    if (bank.L != null) {
      bank.L.setVisibility(View.GONE);
    }
    bank.onHelpUnavailable();


    bank.snoozeClickedTime = System.currentTimeMillis();
    bank.isSnoozeBroadCastReceiverRegistered = true;
    Bank.f(bank, true);
    bank.s.stopLoading();

    // Start snooze only if the external callback is set
    CallbackHolder callbackHolder = CallbackHolder.SINGLETON;
    // Both the singleton and its callback must be non-null. Otherwise hasToStart is left unchanged
    // and bindService is skipped.
    if (callbackHolder != null && callbackHolder.getPayuCustomBrowserCallback() != null) {
      b_2.hasToStart = true;
      bank.bindService();
    }
    bank.ah = null;

    // Unregister the broadcast receiver
    bank.unregisterBroadcast(bank.g_4);
    titleText.setVisibility(View.GONE);
    subtitleText.setVisibility(View.GONE);
    primaryButton.setVisibility(View.GONE);
    secondaryButton.setVisibility(View.GONE);
    // Only helpText and retryButton become visible; the fixed paused message replaces whatever
    // messageText showed before.
    messageText.setText(
        "We have paused your transaction because the network was unable to process it now."
            + " We will notify you when the network improves.");
    detailText.setVisibility(View.GONE);
    statusText.setText(bank.f.getResources().getString(R.string.cb_transaction_paused));
    helpText.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.VISIBLE);
    bank.a(8, "");
    bank.a("snooze_window_action", "snooze_click");
    // Reports the current URL of s, falling back to B when getUrl() returns null, for example
    // before any page has loaded.
    bank.a("snooze_load_url", (bank.s.getUrl()==null ? bank.B:bank.s.getUrl()));

    bank.slowUserCountDownTimer = null;
    // The overlay stays visible until showCbBlankOverlay is called again with View.GONE.
    bank.showCbBlankOverlay(View.VISIBLE);
  }
}
