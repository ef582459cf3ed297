/*
 * When the attached dialog is cancelled, for example by the back key or a call to cancel(), calls
 * finish() on the browser's f.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.b_2;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {

  public final b_2 browser;

  public FinishOnCancelListener(b_2 browser) {
    this.browser = browser;
  }

  @Override public void onCancel(DialogInterface dialogInterface) {
    browser.f.finish();
  }
}
