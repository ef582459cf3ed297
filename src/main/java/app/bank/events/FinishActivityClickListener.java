/*
 * Any click on the attached view calls finish() on the browser's f, with no other checks or
 * reporting.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.b_2;

public class FinishActivityClickListener implements View.OnClickListener {

  public final b_2 browser;

  public FinishActivityClickListener(b_2 browser) {
    this.browser = browser;
  }

  @Override public void onClick(View v) {
    browser.f.finish();
  }
}
