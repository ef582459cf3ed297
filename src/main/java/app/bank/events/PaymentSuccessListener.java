/*
 * Dismiss listener that reports success, with the stored status and an empty second argument, to
 * any registered callback. It then dismisses and cancels browser.k and finishes browser.f.
 */
package app.bank.events;

import android.content.DialogInterface;

import com.payu.custombrowser.b_2;

import app.browser.parcel.CallbackHolder;

public class PaymentSuccessListener implements DialogInterface.OnDismissListener {
    public final b_2 browser;
    public final String status;

    public PaymentSuccessListener(b_2 browser, String status) {
        this.browser = browser;
        this.status = status;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The callback call is wrapped so that a failure inside it still lets the closing steps
        // below run.
        try {
            if (CallbackHolder.SINGLETON != null && CallbackHolder.SINGLETON.getPayuCustomBrowserCallback() != null)
                CallbackHolder.SINGLETON.getPayuCustomBrowserCallback().onPaymentSuccess(status, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        browser.k.dismiss();
        browser.k.cancel();
        browser.f.finish();
    }
}
