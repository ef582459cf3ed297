/*
 * Receives payment results for QRCodePaymentActivity. A response closes the dialog and opens the
 * invoice for the given order id. Completion records whether an invoice was created and, after an
 * exception, offers a dialog whose RETRY presses the make-payment button again.
 */
package app.callbacks;

import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

public class QRCodePaymentCallback2 implements PaymentListener
{
    public final QRCodePaymentActivity activity;

    public QRCodePaymentCallback2(QRCodePaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String orderId, JSONObject response)
    {
        activity.dismissProgressDialog();
        activity.gotoInvoiceActivity(orderId);
    }

    @Override
    public void onComplete(boolean isInvoiceCreated, boolean isExceptionOccurred)
    {
        activity.dismissProgressDialog();
        // Only isExceptionOccurred decides on the retry dialog; isInvoiceCreated is just passed to
        // setCheckPayment.
        activity.setCheckPayment(isInvoiceCreated);

        if(isExceptionOccurred)
        {
            new TwoButtonDialog(activity,
                    activity.getString(R.string.act_review_order_fail_meesage),
                    "RETRY", "DISMISS",
                    activity.getString(R.string.act_review_order_payment_status),
                    new QRCodePaymentDialogListener(this)).show();
        }
    }
}
