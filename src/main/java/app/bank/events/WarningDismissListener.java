/*
 * Click handler that dismisses browser.slowUserWarningDialog; the dialog must already exist,
 * because the field is used without a null check.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.b_2;

public class WarningDismissListener implements View.OnClickListener {
    public final b_2 browser;

    public WarningDismissListener(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.slowUserWarningDialog.dismiss();
    }
}
