/*
 * Receives payment-gateway outcomes for the QR payment screen. A response with a transaction id
 * closes the progress dialog and opens the invoice. A completion records whether the payment
 * succeeded and, when asked, shows a retry dialog handled by PaymentDialogListener.
 */
package app.callbacks;

import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.dialog.TwoButtonDialog;
import app.payment.PaymentListener;

public class QrPaymentCallback implements PaymentListener {
    public final QRCodePaymentActivity activity;

    public QrPaymentCallback(QRCodePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String txnId, JSONObject jsonObject) {
        activity.dismissProgressDialog();
        activity.gotoInvoiceActivity(txnId);
    }

    @Override
    public void onComplete(boolean paymentSuccess, boolean dialogShow) {
        activity.setCheckPayment(paymentSuccess);
        activity.dismissProgressDialog();
        // dialogShow, not paymentSuccess, decides whether the failure dialog appears.
        if (dialogShow) {
            new TwoButtonDialog(activity, activity.getString(R.string.act_review_order_fail_meesage), "RETRY", "DISMISS", activity.getString(R.string.act_review_order_payment_status), new PaymentDialogListener(this)).show();

        }
    }
}
