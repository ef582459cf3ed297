/*
 * Acts on the choice made in PaymentStatusDialog. It reaches InvoiceActivity through
 * parent.parent, going from PaymentResultParser to InvoiceRequestCallback. It also supplies the
 * order id used in each request.
 */
package app.callbacks;

import com.drasafen.R;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.PaymentStatusDialog;

public class PaymentOptionListener implements PaymentStatusDialog.OnPaymentStatusOption {
    public final PaymentResultParser parent;

    public PaymentOptionListener(PaymentResultParser parent) {
        this.parent = parent;
    }

    @Override
    public void onProcessPayment() {
        // Shows progress first, then enqueues the process-to-payment call. The reply goes to a
        // PaymentRequestCallback that holds this listener.
        parent.parent.activity.showProgress(parent.parent.activity.getResources().getString(R.string.message_please_wait));
        Call<ResponseBody> call = ApiClient.getApiService().processToPayment(ApiParams.buildOrderIdParams(parent.parent.activity.orderId));
        call.enqueue(new PaymentRequestCallback(PaymentOptionListener.this));
    }

    @Override
    public void onRequestRefund() {
        // The refund request follows the same pattern. Its reply goes to ApiCallback, built with
        // this listener.
        parent.parent.activity.showProgress(parent.parent.activity.getResources().getString(R.string.message_please_wait));
        Call<ResponseBody> call = ApiClient.getApiService().sendRefundRequestEmail(ApiParams.buildOrderUserParams(parent.parent.activity.orderId));
        call.enqueue(new ApiCallback(PaymentOptionListener.this));
    }

    @Override
    public void onCancel() {
        // Cancelling only dismisses the choice. No request is sent.
        return;
    }
}
