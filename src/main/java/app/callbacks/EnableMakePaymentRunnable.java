/*
 * Shows the make-payment button on the QR payment screen and, when a positive amount has been
 * entered, refreshes the discount.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.QRCodePaymentActivity;

public class EnableMakePaymentRunnable implements Runnable {

    public final QRCodePaymentActivity activity;

    public EnableMakePaymentRunnable(QRCodePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.btnMakePayment.setVisibility(View.VISIBLE);
        // An empty field skips the call, and so does "0", since only amounts above zero count; for
        // example, "150" calls callGetDiscountValue(false).
        if (!activity.etAmountToPay.getText().toString().equalsIgnoreCase("") && Long.parseLong(activity.etAmountToPay.getText().toString()) > 0)
            activity.callGetDiscountValue(false);
    }
}
