/*
 * Handles the parsed answer to a payment status check, reaching the payment activity through
 * parentCallback.listener.parent.parent.activity. On success it resets the order's refund flags
 * and then takes one of two paths. When QR payment applies, it only refetches order details.
 * Otherwise it styles the status label from RESULT, passes the title and code to showBottomButton,
 * may call OrderDbHelper.logout, and moves on to rating. A failed result shows a MESSAGE toast;
 * onFailure only closes progress.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.drasafen.R;
import com.drasafen.RatingActivityPrepayment;

import android.support.v4.content.ContextCompat;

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
        // Progress closes before any branching, so every outcome of onResult ends with it
        // dismissed.
        parentCallback.listener.parent.parent.activity.dismissProgress();
        if (isSucess) {
            // Refund flags are reset for any successful answer, before the QR branch is chosen.
            OrderDbHelper.resetRefundFlags(parentCallback.listener.parent.parent.activity.orderId);
            if (parentCallback.listener.parent.parent.activity.isQRPaymentApplicable) {
                // In the QR case the rest of this branch is skipped, including the label styling,
                // the logout check and the rating navigation.
                parentCallback.listener.parent.parent.activity.callForGetOrderDetail(true);
            } else {
                // A missing or non-object RESULT becomes an empty object, so each optString below
                // returns its "" default instead of failing.
                JSONObject result = response.optJSONObject("RESULT") != null ? response.optJSONObject("RESULT") : new JSONObject();
                parentCallback.listener.parent.parent.activity.btnCheckPayment.setVisibility(View.GONE);
                // When tvStatus is null only the label styling is skipped; the bottom button,
                // logout check and rating steps still run.
                if (parentCallback.listener.parent.parent.activity.tvStatus != null) {
                    // An empty or missing title hides the status label.
                    if (result.optString("order_status_title", "").equalsIgnoreCase("")) {
                        parentCallback.listener.parent.parent.activity.tvStatus.setVisibility(View.GONE);
                    } else {
                        parentCallback.listener.parent.parent.activity.tvStatus.setVisibility(View.VISIBLE);
                    }

                    parentCallback.listener.parent.parent.activity.tvStatus.setText(result.optString("order_status_title", ""));
                    // status_code picks the colors: 0 and 5 use the fail colors, 1 and 3 the
                    // refunded colors, and 4 the requested colors. Codes 0, 1, 3 and 4 also hide
                    // the contact-us view; 5 does not. Any other code, including 2 or "", leaves
                    // the label's colors as they were.
                    if (result.optString("status_code", "").equalsIgnoreCase("0")) {
                        parentCallback.listener.parent.parent.activity.hideContactUsView();
                        parentCallback.listener.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                        parentCallback.listener.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parentCallback.listener.parent.parent.activity,R.color.invoice_fail_text));
                    } else if (result.optString("status_code", "").equalsIgnoreCase("1")) {
                        parentCallback.listener.parent.parent.activity.hideContactUsView();
                        parentCallback.listener.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        parentCallback.listener.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parentCallback.listener.parent.parent.activity,R.color.invoice_refunded_text));
                    } else if (result.optString("status_code", "").equalsIgnoreCase("3")) {
                        parentCallback.listener.parent.parent.activity.hideContactUsView();
                        parentCallback.listener.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        parentCallback.listener.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parentCallback.listener.parent.parent.activity,R.color.invoice_refunded_text));
                    } else if (result.optString("status_code", "").equalsIgnoreCase("4")) {
                        parentCallback.listener.parent.parent.activity.hideContactUsView();
                        parentCallback.listener.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_requested_bg);
                        parentCallback.listener.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parentCallback.listener.parent.parent.activity,R.color.invoice_requested_text));
                    } else if (result.optString("status_code", "").equalsIgnoreCase("5")) {
                        parentCallback.listener.parent.parent.activity.tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                        parentCallback.listener.parent.parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parentCallback.listener.parent.parent.activity,R.color.invoice_fail_text));
                    }
                }

                // Receives "" for both arguments when RESULT lacked the keys, so showBottomButton
                // has to handle an empty title and code.
                parentCallback.listener.parent.parent.activity.showBottomButton(result.optString("order_status_title", ""), result.optString("status_code", ""));


                // Compares the stored session id with the activity's sessionId, ignoring case;
                // only a match calls OrderDbHelper.logout(true).
                if (AppPrefs.getInstance(parentCallback.listener.parent.parent.activity).getSessionId().equalsIgnoreCase(parentCallback.listener.parent.parent.activity.sessionId)) {
                    OrderDbHelper.logout(true);
                }

                // Prepayment orders open RatingActivityPrepayment; other orders reuse the rate
                // button's own click handler via performClick.
                if (parentCallback.listener.parent.parent.activity.isPrePaymentOrder) {
                    // The extras carry the order id, flags marking the source as invoice and
                    // payment processing with socket off, and the order, token, branch and counter
                    // strings held on the activity.
                    Intent intent = new Intent(parentCallback.listener.parent.parent.activity, RatingActivityPrepayment.class);
                    intent.putExtra("orderId", parentCallback.listener.parent.parent.activity.orderId);
                    intent.putExtra("isFromInvoice", true);
                    intent.putExtra("isFromProcessPayment", true);
                    intent.putExtra("socket", false);
                    intent.putExtra("item_array", parentCallback.listener.parent.parent.activity.strJsonArrayOrder);
                    intent.putExtra("token_number", parentCallback.listener.parent.parent.activity.strJsonArrayToken);
                    intent.putExtra("branch_name", parentCallback.listener.parent.parent.activity.strBranchName);
                    intent.putExtra("counter_text_title", parentCallback.listener.parent.parent.activity.strCounterTitle);
                    intent.putExtra("counter_text_description", parentCallback.listener.parent.parent.activity.strCounterDescriptions);
                    parentCallback.listener.parent.parent.activity.startActivity(intent);
                } else {
                    parentCallback.listener.parent.parent.activity.btnRateOrder.performClick();
                }
            }
        } else {
            // A failed result only shows a toast; refund flags, label and navigation are left
            // untouched.
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        // A transport or parse failure only closes progress, with no message to the user.
        parentCallback.listener.parent.parent.activity.dismissProgress();
    }
}
