/*
 * One type serves two callers, and the constructor picks which fields are set. Instances built
 * with an activity serve Retrofit's onResponse/onFailure and forward replies to
 * PaymentResultCallback. Instances built with an owner serve the ResponseParser methods and reach
 * the invoice screen through owner.parentCallback.parent.parent.activity.
 */
package app.callbacks;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

/**
 * From the payment screen: the reply to a failed or cancelled gateway payment, handed on to
 * PaymentResultCallback. From the invoice (owner set): the parsed payment status reply, which
 * updates the status label, marks the order as preparing and may end the local session.
 */
public class PaymentStatusCallback implements Callback<ResponseBody>, ResponseParser.ResponseParserCallback {

    public final MakeAPaymentActivity activity;
    /**
     * Read by PaymentResultCallback to decide whether to offer the retry dialog.
     */
    public final boolean isRetry;
    public final ApiCallback owner;

    /**
     * Leaves owner null. Instances from this constructor are meant for the Retrofit methods,
     * because onResult and onFailure(String) read owner.
     */
    public PaymentStatusCallback(MakeAPaymentActivity activity, boolean isRetry) {

        this.activity = activity;
        this.isRetry = isRetry;
        this.owner = null;
    }

    /**
     * Leaves activity null and isRetry false. Instances from this constructor are meant for
     * onResult and onFailure(String), because the Retrofit methods read activity.
     */
    public PaymentStatusCallback(ApiCallback owner) {
        this.activity = null;
        this.isRetry = false;
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        // Only IOException, Retrofit's network failure type, shows the no-internet toast.
        if (t instanceof IOException) {

            ToastHelper.showToastIfText(
                    activity.getString(R.string.message_no_internet)
            );
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        // The new PaymentResultCallback keeps this instance, so it can read activity and isRetry.
        ResponseParser.parseResponse(
                response,
                new PaymentResultCallback(this)
        );
    }

    @Override
    public void onResult(JSONObject response, boolean success, String statusCode) {
        // The dismiss and the MESSAGE toast happen before the success check, so both run for
        // either outcome.
        owner.parentCallback.parent.parent.activity.dismissProgress();
        ToastHelper.showToastIfText(response.optString("MESSAGE"));
        if (success) {
            // An empty object stands in for a missing RESULT, so the optString calls below return
            // "".
            JSONObject result = response.optJSONObject("RESULT") != null ? response.optJSONObject("RESULT") : new JSONObject();
            // The label is updated only when the view exists; the remaining steps run either way.
            if (owner.parentCallback.parent.parent.activity.tvStatus != null) {
                // A missing "RESULT" or "order_status_title" falls back to an empty label.
                owner.parentCallback.parent.parent.activity.tvStatus.setText(result.optString("order_status_title", ""));
                owner.parentCallback.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_requested_bg);
                owner.parentCallback.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(owner.parentCallback.parent.parent.activity, R.color.invoice_requested_text));
            }
            owner.parentCallback.parent.parent.activity.hideContactUsView();
            // The local order record gets the same status title shown on screen, which is "" when
            // absent.
            OrderDbHelper.updateOrderStatus(owner.parentCallback.parent.parent.activity.orderId, result.optString("order_status_title", ""));
            owner.parentCallback.parent.parent.activity.btnCheckPayment.setVisibility(View.GONE);
            // Compared case-insensitively. The local logout runs only when the stored session id
            // equals the activity's sessionId.
            if (AppPrefs.getInstance(owner.parentCallback.parent.parent.activity).getSessionId().equalsIgnoreCase(owner.parentCallback.parent.parent.activity.sessionId)) {
                OrderDbHelper.logout(true);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        owner.parentCallback.parent.parent.activity.dismissProgress();
    }
}
