/*
 * Payment listener for QRCodePaymentActivity with the same steps as QRCodePaymentCallback2, but
 * its status dialog uses QRCodePaymentRetryListener. On a response the progress dialog closes and
 * the invoice screen opens for orderId. On completion the invoice-created flag goes to
 * setCheckPayment.
 */
package app.callbacks;

import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

public class QRCodePaymentRetryCallback implements PaymentListener
{
    public final QRCodePaymentActivity activity;

    public QRCodePaymentRetryCallback(QRCodePaymentActivity activity)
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
        activity.setCheckPayment(isInvoiceCreated);

        // The RETRY/DISMISS dialog appears only when an exception was reported, whatever the
        // invoice flag is.
        if(isExceptionOccurred)
        {
            new TwoButtonDialog(activity,
                    activity.getString(R.string.act_review_order_fail_meesage),
                    "RETRY", "DISMISS",
                    activity.getString(R.string.act_review_order_payment_status),
                    new QRCodePaymentRetryListener(this)).show();
        }
    }
}
