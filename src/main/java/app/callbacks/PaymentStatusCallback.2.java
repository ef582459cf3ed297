package app.callbacks;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

/**
 * Handles the parsed payment status reply: it updates the status label, marks the order as
 * preparing and may end the local session.
 */
public class PaymentStatusCallback implements ResponseParser.ResponseParserCallback {
    public final ApiCallback owner;

    public PaymentStatusCallback(ApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String statusCode) {
        // The progress indicator is dismissed first so it never stays up, whatever the outcome.
        owner.parentCallback.activity.activity.activity.dismissProgress();
        ToastHelper.showToastIfText(response.optString("MESSAGE"));
        if (success) {
            if (owner.parentCallback.activity.activity.activity.tvStatus != null) {
                // On success "RESULT" is expected to be present; an absent "order_status_title"
                // falls back to an empty label.
                owner.parentCallback.activity.activity.activity.tvStatus.setText(response.optJSONObject("RESULT").optString("order_status_title", ""));
                owner.parentCallback.activity.activity.activity.tvStatus.setBackgroundResource(R.color.invoice_requested_bg);
                owner.parentCallback.activity.activity.activity.tvStatus.setTextColor(ContextCompat.getColor(owner.parentCallback.activity.activity.activity, R.color.invoice_requested_text));
            }
            owner.parentCallback.activity.activity.activity.hideContactUsView();
            OrderDbHelper.markOrderPreparing(owner.parentCallback.activity.activity.activity.orderId, response.optJSONObject("RESULT").optString("order_status_title", ""));
            owner.parentCallback.activity.activity.activity.btnCheckPayment.setVisibility(View.GONE);
            // Only the session that placed this order is logged out; a different current session
            // is left alone.
            if (AppPrefs.getInstance(owner.parentCallback.activity.activity.activity).getSessionId().equalsIgnoreCase(owner.parentCallback.activity.activity.activity.sessionId)) {
                OrderDbHelper.logout(true);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        owner.parentCallback.activity.activity.activity.dismissProgress();
    }
}
