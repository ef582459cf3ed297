/*
 * Dialog click handler for the back-button OK choice. It winds down in a fixed order:
 * postToPaytxn, cancelling bank.k if it is showing, stopping the snooze service and notification,
 * recording the choice, closing the snooze window, notifying any registered callback, and finally
 * finishing bank.f.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.Bank;

import app.browser.parcel.CallbackHolder;

public class BackConfirmListener implements DialogInterface.OnClickListener {
    public final Bank bank;

    public BackConfirmListener(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bank.postToPaytxn();
        if (null != bank.k && bank.k.isShowing()) {
            bank.k.cancel();
        }


        bank.killSnoozeService();
        // cancel notification
        bank.cancelTransactionNotification();
        bank.a("user_input", "back_button_ok");
        //dismiss snooze window
        bank.dismissSnoozeWindow();

        if (CallbackHolder.SINGLETON != null && CallbackHolder.SINGLETON.getPayuCustomBrowserCallback() != null) {
            CallbackHolder.SINGLETON.getPayuCustomBrowserCallback().onBackApprove();
        }

        // Finishing comes last, so onBackApprove runs before bank.f is finished.
        bank.f.finish();
    }
}
