/*
 * Reacts to table-info updates pushed through MasterActivity.IMaster on the invoice screen, and
 * handles only status 10. A refundable update is first recorded with OrderDbHelper.markRefunded.
 * If that update concerns the order on screen, the buttons and status colours switch to the
 * refunded state, and the order detail is either refetched or patched in the cached JSON and
 * redrawn. A refund dialog follows every status-10 update, refundable or not; the other two
 * interface methods do nothing.
 */
package app.callbacks;

import android.view.View;

import android.support.v4.content.ContextCompat;

import app.repository.OrderDbHelper;

import com.drasafen.InvoiceActivity;
import com.drasafen.MasterActivity;
import com.drasafen.R;

import org.json.JSONException;

public class InvoiceMasterListener
        implements MasterActivity.IMaster {

    public final InvoiceActivity activity;

    public InvoiceMasterListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTableInfoUpdated(int status, String orderId,
                                   String statusMsgText, String notificationType, String isRefundable, String refundableAmount
            , String refundId, String refundNote) {
        if (status == 10) {
            // isRefundable must not be null; "1", compared case-insensitively, marks the order
            // refundable.
            if (isRefundable.equalsIgnoreCase("1")) {
                OrderDbHelper.markRefunded(orderId, refundableAmount, refundId, refundNote);
                // The stored record is updated for any order id, but the screen changes only when
                // the id matches activity.orderId.
                if (orderId.equalsIgnoreCase(activity.orderId)) {
                    activity.llBottom.setVisibility(View.VISIBLE);
                    activity.btnMail.setVisibility(View.VISIBLE);
                    activity.btnRateOrder.setVisibility(View.GONE);
                    activity.btnOrderSummary.setVisibility(View.GONE);
                    // tvStatus may not exist yet, so its colours are set only when it is present.
                    if (activity.tvStatus != null) {
                        activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        activity.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.invoice_refunded_text));
                    }
                    activity.hideContactUsView();
                    // QR-payment orders reload their detail from the server. Other orders have
                    // is_refundable and refundable_amount written into the cached response, and
                    // llMaster is cleared before loadViews redraws from it so no views are
                    // duplicated.
                    if (activity.isQRPaymentApplicable) {
                        activity.callForGetOrderDetail(false);
                    } else {
                        if (activity.jsonObjectResponse != null) {
                            try {
                                activity.jsonObjectResponse.optJSONObject("RESULT")
                                        .optJSONObject("order_detail")
                                        .put("is_refundable", "1");
                                activity.jsonObjectResponse.optJSONObject("RESULT")
                                        .optJSONObject("order_detail")
                                        .put("refundable_amount", refundableAmount);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            activity.llMaster.removeAllViews();
                            activity.loadViews();
                        }
                    }
                }
            }
            // Runs for every status-10 update, including orders that are not refundable or not on
            // screen.
            activity.showRefundDialog(statusMsgText, notificationType, orderId, isRefundable);

        }
    }

    @Override
    public void onTableStatusChanged(int status) {
    }

    @Override
    public void onScanStateChanged(int i) {
    }

}
