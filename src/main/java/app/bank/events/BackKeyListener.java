/*
 * Dialog key listener that, on the back key's down event, passes a user_input value to bank.a and
 * opens the bank's back-button dialog; it returns true for every key event, so the dialog handles
 * no key itself.
 */
package app.bank.events;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.payu.custombrowser.Bank;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Bank bank;

    public BackKeyListener(Bank bank) {
        this.bank = bank;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back key pressed down
        if (keyCode == 4 && event.getAction() == 0) {
            this.bank.a("user_input", "payu_back_button".toLowerCase());
            this.bank.showBackButtonDialog();
        }
        return consumed;
    }
}
