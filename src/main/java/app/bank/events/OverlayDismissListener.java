/*
 * Whenever the attached dialog is dismissed, for any reason, hides the blank overlay by passing
 * View.GONE to showCbBlankOverlay.
 */
package app.bank.events;

import android.content.DialogInterface;
import android.view.View;

import com.payu.custombrowser.Bank;

public class OverlayDismissListener implements DialogInterface.OnDismissListener {

  public final Bank bank;

  public OverlayDismissListener(Bank bank) {
    this.bank = bank;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    bank.showCbBlankOverlay(View.GONE);
  }
}
