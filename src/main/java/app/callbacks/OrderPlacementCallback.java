/*
 * Handles the parsed reply to placing an order from MakeAPaymentActivity, using
 * MakePaymentCallback5's activity and order. On success it stores checksums, any gateway success
 * and cancel codes, the order id and the rounded bill amount, and updates the email flags in
 * AppConfig. It then starts the payment flow chosen by the order's size field. On failure the
 * STATUS code selects a restart dialog, an abuse dialog, a QR undo dialog, the rating screen, a
 * logout to HomeActivity, or a toast. Both methods first close the progress dialog.
 */
package app.callbacks;

import android.content.Intent;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

import com.drasafen.HomeActivity;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import org.json.JSONObject;

public class OrderPlacementCallback
        implements ResponseParser.ResponseParserCallback {

    /**
     * Supplies the activity being paid from and the order whose getSize holds the chosen payment
     * method; QrResetDialogListener also reaches the activity through it.
     */
    public final MakePaymentCallback5 paymentHost;

    public OrderPlacementCallback(MakePaymentCallback5 paymentHost) {
        this.paymentHost = paymentHost;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        paymentHost.activity.dismissProgressDialog();
        // Runs for every reply, success or not, before the result is examined.
        OrderDbHelper.saveAppVersion(result);
        if (success) {
            try {

                String orderId = result.optString("order_id");
                paymentHost.activity.paytmCheckSum = result.optString("paytm_checksum");
                paymentHost.activity.upiCheckSum = result.optString("paytm_upi_checksum");
                // The code lists are replaced only when online_payment_validate_code is present as
                // an object; otherwise the activity keeps its earlier lists.
                if (result.has("online_payment_validate_code") && result.opt("online_payment_validate_code") instanceof JSONObject) {
                    JSONObject onlinePaymentValidateCode = result.optJSONObject("online_payment_validate_code");
                    int i = 0;
                    // Each list is cleared at index 0, so an empty array leaves the old codes in
                    // place while a non-empty one replaces them. A missing array gives null and
                    // throws, and the outer catch then skips the payment launch.
                    for (i = 0; i < onlinePaymentValidateCode.optJSONArray("paytm_success_code").length(); i++) {
                        if (i == 0) {
                            paymentHost.activity.paytmSuccessCodes.clear();
                        }
                        paymentHost.activity.paytmSuccessCodes.add(onlinePaymentValidateCode.optJSONArray("paytm_success_code").optString(i));
                    }
                    for (i = 0; i < onlinePaymentValidateCode.optJSONArray("paytm_user_cancel_code").length(); i++) {
                        if (i == 0) {
                            paymentHost.activity.paytmCancelCodes.clear();
                        }
                        paymentHost.activity.paytmCancelCodes.add(onlinePaymentValidateCode.optJSONArray("paytm_user_cancel_code").optString(i));
                    }
                    for (i = 0; i < onlinePaymentValidateCode.optJSONArray("mobikwik_success_code").length(); i++) {
                        if (i == 0) {
                            paymentHost.activity.mobikwikSuccessCodes.clear();
                        }
                        paymentHost.activity.mobikwikSuccessCodes.add(onlinePaymentValidateCode.optJSONArray("mobikwik_success_code").optString(i));
                    }
                    for (i = 0; i < onlinePaymentValidateCode.optJSONArray("mobikwik_user_cancel_code").length(); i++) {
                        if (i == 0) {
                            paymentHost.activity.mobikwikCancelCodes.clear();
                        }
                        paymentHost.activity.mobikwikCancelCodes.add(onlinePaymentValidateCode.optJSONArray("mobikwik_user_cancel_code").optString(i));
                    }
                }
                String roundOfBillAmount;
                // Food court and cinema orders read round_of_bill_amount at the top level. All
                // other orders, including when no current order info exists, read it from
                // invoice_order_detail; if that object is absent, the throw is caught below and no
                // payment starts.
                if (OrderDbHelper.getCurrentOrderInfo() != null && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema())) {
                    roundOfBillAmount = result.optString("round_of_bill_amount");
                } else {
                    roundOfBillAmount = result.optJSONObject("invoice_order_detail").optString("round_of_bill_amount");
                }
                AppPrefs.getInstance(paymentHost.activity).setOrderId(orderId);
                AppPrefs.getInstance(paymentHost.activity).setFinalAmount(roundOfBillAmount);
                // Errors from the email flags or addUpdateItems are caught here, so the payment
                // launch below still runs.
                try {
                    // Only the exact text "0" marks the email unverified; a missing key yields ""
                    // and counts as verified.
                    if (result.optString("is_verify_email_address").equalsIgnoreCase("0")) {
                        AppConfig.isEmailVerified = false;
                        AppConfig.emailVerifyText = result.optString("email_verify_text");
                    } else {
                        AppConfig.isEmailVerified = true;
                        AppConfig.emailVerifyText = "";
                    }
                    paymentHost.activity.addUpdateItems(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The order's size holds a PaymentName ordinal string. UPI calls makePaymentPaytm
                // with true and PAYTM with false; CARD and NETBANKING both call makePaymentPayU,
                // differing only in the boolean. A value matching none launches nothing.
                if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.MOBIKWIK.getOrdinal())) {
                    paymentHost.activity.makePaymentMobikwik(orderId, paymentHost.order.getCategory(), paymentHost.order.getImage());
                } else if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.PAYTM.getOrdinal())) {
                    paymentHost.activity.makePaymentPaytm(orderId, paymentHost.order.getImage(), paymentHost.order.getName(), false);
                } else if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.UPI.getOrdinal())) {
                    paymentHost.activity.makePaymentPaytm(orderId, paymentHost.order.getImage(), paymentHost.order.getName(), true);
                } else if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.CARD.getOrdinal())) {
                    paymentHost.activity.makePaymentPayU(orderId, false, paymentHost.order.getCategory(), paymentHost.order.getImage());
                } else if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.NETBANKING.getOrdinal())) {
                    paymentHost.activity.makePaymentPayU(orderId, true, paymentHost.order.getCategory(), paymentHost.order.getImage());
                } else if (paymentHost.order.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.BYPASS.getOrdinal())) {
                    paymentHost.activity.callTempPaymentWs(orderId, paymentHost.order.getImage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Failure codes come from STATUS; for 503 the restart message falls back to a string
            // resource when MESSAGE is absent.
            if (result.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(paymentHost.activity, result.optString("MESSAGE", paymentHost.activity.getString(R.string.dialog_session_expire_msg)),
                        paymentHost.activity.getString(R.string.dialog_session_expire_title));
            } else if (result.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(paymentHost.activity, paymentHost.activity.getString(R.string.dialog_report_abuse_msg),
                        paymentHost.activity.getString(R.string.dialog_report_abuse_title));
            } else if (result.optInt("STATUS") == 510) {
                // Status 510 requires a RESULT object; its undo texts fill an OK dialog whose
                // listener resets the activity's QR code.
                new OkDialog(paymentHost.activity, new QrResetDialogListener(this),
                        result.optJSONObject("RESULT").optString("undo_message"),
                        result.optJSONObject("RESULT").optString("undo_title")
                ).show();
            } else if (result.optInt("STATUS") == 500) {
                Intent i;
                // A prepayment preference of "1" selects RatingActivityPrepayment; any other value
                // selects RatingActivity.
                if (AppPrefs.getInstance(paymentHost.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    i = new Intent(paymentHost.activity, RatingActivityPrepayment.class);
                } else {
                    i = new Intent(paymentHost.activity, RatingActivity.class);
                }
                // Without order_detail the extras fall back to an empty branch name and "0", so
                // the rating screen always receives both keys.
                if (result.optJSONObject("RESULT").has("order_detail")) {
                    i.putExtra("branch_name", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                    i.putExtra("is_prepayment_applicable", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
                } else {
                    i.putExtra("branch_name", "");
                    i.putExtra("is_prepayment_applicable", "0");
                }
                if (result.optJSONObject("RESULT").has("order_id")) {
                    i.putExtra("orderId", result.optJSONObject("RESULT").optString("order_id"));
                }

                if (result.optJSONObject("RESULT").has("token_number")) {
                    i.putExtra("token_number", result.optJSONObject("RESULT").optString("token_number", ""));
                }
                i.putExtra("counter_text_title", result.optJSONObject("RESULT").optString("counter_text_title", ""));
                i.putExtra("counter_text_description", result.optJSONObject("RESULT").optString("counter_text_description", ""));
                // socket is added only when the host holds an order; otherwise the extra is
                // absent.
                if (paymentHost.order != null) {
                    i.putExtra("socket", true);
                }
                i.putExtra("message", result.optString("MESSAGE"));
                // Unlike the success path, which reads the top level, this path reads the email
                // flags from RESULT.
                if (result.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false;
                    AppConfig.emailVerifyText = result.optJSONObject("RESULT").optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true;
                    AppConfig.emailVerifyText = "";
                }
                // CLEAR_TASK together with NEW_TASK discards the current back stack, so the rating
                // screen starts as the only activity of its task.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentHost.activity.startActivity(i);
            } else if (result.optInt("STATUS") == 501) {
                // Status 501 logs out, then restarts at HomeActivity in a fresh task and finishes
                // this activity.
                OrderDbHelper.logout(true);
                Intent i = new Intent(paymentHost.activity, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentHost.activity.startActivity(i);
                paymentHost.activity.finish();
            } else {
                // Any other status shows the server MESSAGE as a toast when it has text.
                ToastHelper.showToastIfText(result.optString("MESSAGE"));
            }
        }

    }

    @Override
    public void onFailure(String message) {
        paymentHost.activity.dismissProgressDialog();
    }

}
