/*
 * Dialog click handler for the back-button cancel choice. It records the choice through bank.a,
 * closes the dialog, and then tells any registered browser callback that back was dismissed.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.Bank;

import app.browser.parcel.CallbackHolder;

public class BackCancelListener implements DialogInterface.OnClickListener {
    public final Bank bank;

    public BackCancelListener(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bank.a("user_input", "back_button_cancel");
        dialog.dismiss();

        // Both the holder and its callback may be null, so the notice is sent only when both
        // exist.
        if (CallbackHolder.SINGLETON != null && CallbackHolder.SINGLETON.getPayuCustomBrowserCallback() != null) {
            CallbackHolder.SINGLETON.getPayuCustomBrowserCallback().onBackDismiss();
        }
    }
}
