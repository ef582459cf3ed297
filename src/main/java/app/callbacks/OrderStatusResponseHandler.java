package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.drasafen.R;
import com.drasafen.RatingActivityPrepayment;

import compat.core.content.res.ColorUtils;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

public class OrderStatusResponseHandler implements ResponseParser.ResponseParserCallback {

    public final PaymentRequestCallback parentCallback;

    public OrderStatusResponseHandler(PaymentRequestCallback paymentRequestCallback) {
        this.parentCallback = paymentRequestCallback;
    }

    @Override
    public void onResult(JSONObject response, boolean isSucess, String strResponse) {
        parentCallback.listener.host.owner.activity.dismissProgress();
        if (isSucess) {
            // The order is marked cancelled locally before any UI branch runs.
            OrderDbHelper.markOrderCancelled(parentCallback.listener.host.owner.activity.orderId);
            // QR-payment orders refetch details and skip all status rendering below.
            if (parentCallback.listener.host.owner.activity.isQRPaymentApplicable) {
                parentCallback.listener.host.owner.activity.callForGetOrderDetail(true);
            } else {
                parentCallback.listener.host.owner.activity.btnCheckPayment.setVisibility(View.GONE);
                if (parentCallback.listener.host.owner.activity.tvStatus != null) {
                    // Throws if RESULT is missing; an empty title hides the status label.
                    if (response.optJSONObject("RESULT").optString("order_status_title", "").equalsIgnoreCase("")) {
                        parentCallback.listener.host.owner.activity.tvStatus.setVisibility(View.GONE);
                    } else {
                        parentCallback.listener.host.owner.activity.tvStatus.setVisibility(View.VISIBLE);
                    }

                    parentCallback.listener.host.owner.activity.tvStatus.setText(response.optJSONObject("RESULT").optString("order_status_title", ""));
                    // status_code 0 and 5 use fail colours, 1 and 3 refunded, 4 requested; only 5
                    // keeps the contact-us view. Other codes leave the styling unchanged.
                    if (response.optJSONObject("RESULT").optString("status_code", "").equalsIgnoreCase("0")) {
                        parentCallback.listener.host.owner.activity.hideContactUsView();
                        parentCallback.listener.host.owner.activity.tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                        parentCallback.listener.host.owner.activity.tvStatus.setTextColor(ColorUtils.getColor(parentCallback.listener.host.owner.activity,R.color.invoice_fail_text));
                    } else if (response.optJSONObject("RESULT").optString("status_code", "").equalsIgnoreCase("1")) {
                        parentCallback.listener.host.owner.activity.hideContactUsView();
                        parentCallback.listener.host.owner.activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        parentCallback.listener.host.owner.activity.tvStatus.setTextColor(ColorUtils.getColor(parentCallback.listener.host.owner.activity,R.color.invoice_refunded_text));
                    } else if (response.optJSONObject("RESULT").optString("status_code", "").equalsIgnoreCase("3")) {
                        parentCallback.listener.host.owner.activity.hideContactUsView();
                        parentCallback.listener.host.owner.activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        parentCallback.listener.host.owner.activity.tvStatus.setTextColor(ColorUtils.getColor(parentCallback.listener.host.owner.activity,R.color.invoice_refunded_text));
                    } else if (response.optJSONObject("RESULT").optString("status_code", "").equalsIgnoreCase("4")) {
                        parentCallback.listener.host.owner.activity.hideContactUsView();
                        parentCallback.listener.host.owner.activity.tvStatus.setBackgroundResource(R.color.invoice_requested_bg);
                        parentCallback.listener.host.owner.activity.tvStatus.setTextColor(ColorUtils.getColor(parentCallback.listener.host.owner.activity,R.color.invoice_requested_text));
                    } else if (response.optJSONObject("RESULT").optString("status_code", "").equalsIgnoreCase("5")) {
                        parentCallback.listener.host.owner.activity.tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                        parentCallback.listener.host.owner.activity.tvStatus.setTextColor(ColorUtils.getColor(parentCallback.listener.host.owner.activity,R.color.invoice_fail_text));
                    }
                }

                // The bottom button gets the raw title and code, whether or not tvStatus exists.
                parentCallback.listener.host.owner.activity.showBottomButton(response.optJSONObject("RESULT").optString("order_status_title", ""), response.optJSONObject("RESULT").optString("status_code", ""));


                // Local order data is cleared only if the stored session matches the one this
                // order was opened with.
                if (AppPrefs.getInstance(parentCallback.listener.host.owner.activity).getSessionId().equalsIgnoreCase(parentCallback.listener.host.owner.activity.sessionId)) {
                    OrderDbHelper.logout(true);
                }

                // Prepayment orders open the prepayment rating screen with the cached order
                // extras; others reuse the rate button's click handler.
                if (parentCallback.listener.host.owner.activity.isPrePaymentOrder) {
                    Intent intent = new Intent(parentCallback.listener.host.owner.activity, RatingActivityPrepayment.class);
                    intent.putExtra("orderId", parentCallback.listener.host.owner.activity.orderId);
                    intent.putExtra("isFromInvoice", true);
                    intent.putExtra("isFromProcessPayment", true);
                    intent.putExtra("socket", false);
                    intent.putExtra("item_array", parentCallback.listener.host.owner.activity.strJsonArrayOrder);
                    intent.putExtra("token_number", parentCallback.listener.host.owner.activity.strJsonArrayToken);
                    intent.putExtra("branch_name", parentCallback.listener.host.owner.activity.strBranchName);
                    intent.putExtra("counter_text_title", parentCallback.listener.host.owner.activity.strCounterTitle);
                    intent.putExtra("counter_text_description", parentCallback.listener.host.owner.activity.strCounterDescriptions);
                    parentCallback.listener.host.owner.activity.startActivity(intent);
                } else {
                    parentCallback.listener.host.owner.activity.btnRateOrder.performClick();
                }
            }
        } else {
            // On failure only the toast shows; the local order is not marked cancelled.
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        // Network failure only dismisses progress, with no message.
        parentCallback.listener.host.owner.activity.dismissProgress();
    }
}
