/*
 * Key listener for the slow-user warning dialog that dismisses the dialog when the back key is
 * pressed down.
 */
package app.bank.events;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.payu.custombrowser.b_2;

public class WarningKeyListener implements DialogInterface.OnKeyListener {
    public final b_2 browser;

    public WarningKeyListener(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            browser.slowUserWarningDialog.dismiss();
        }

        // Returning true for every key marks all key events as handled, so the dialog's own key
        // handling, including cancel on back, never runs.
        return true;
    }
}
