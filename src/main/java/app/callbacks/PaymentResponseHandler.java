/*
 * Reads the server's reply to a QR-screen payment request and either starts the chosen payment
 * gateway or handles an error status. On success it stores the checksums, session id and gateway
 * success and cancel codes on the activity. It also saves the rounded bill amount in preferences
 * and starts the Mobikwik, Paytm, PayU card, PayU net banking or Paytm UPI flow by the option's
 * size code. Otherwise STATUS 503, 509, 510, 500 and 501 each have their own handling, and any
 * other status shows MESSAGE.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.InvoiceActivity;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class PaymentResponseHandler implements ResponseParser.ResponseParserCallback {

    public final QrPaymentRequestCallback request;

    public PaymentResponseHandler(QrPaymentRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean append, String message) {
        // The progress dialog is closed first on every result, successful or not.
        request.activity.dismissProgressDialog();
        if (append) {
            String orderId = jsonObject.optString("order_id");
            // Checksums and session id are overwritten on every successful reply, and become ""
            // when absent.
            request.activity.paytmCheckSum = jsonObject.optString("paytm_checksum");
            request.activity.upiCheckSum = jsonObject.optString("paytm_upi_checksum");
            // The code lists are replaced only when online_payment_validate_code is a JSON object.
            if (jsonObject.has("online_payment_validate_code") && jsonObject.opt("online_payment_validate_code") instanceof JSONObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("online_payment_validate_code");
                // Each list is cleared only when its array has an entry, so an empty array keeps
                // the old codes; e.g. two success codes replace any old ones with exactly those
                // two.
                for (int i = 0; i < jsonObject1.optJSONArray("paytm_success_code").length(); i++) {
                    if (i == 0)
                        request.activity.paytmSuccessCodes.clear();
                    request.activity.paytmSuccessCodes.add(jsonObject1.optJSONArray("paytm_success_code").optString(i));
                }
                for (int i = 0; i < jsonObject1.optJSONArray("paytm_user_cancel_code").length(); i++) {
                    if (i == 0)
                        request.activity.paytmCancelCodes.clear();

                    request.activity.paytmCancelCodes.add(jsonObject1.optJSONArray("paytm_user_cancel_code").optString(i));
                }

                for (int i = 0; i < jsonObject1.optJSONArray("mobikwik_success_code").length(); i++) {
                    if (i == 0)
                        request.activity.mobikwikSuccessCodes.clear();

                    request.activity.mobikwikSuccessCodes.add(jsonObject1.optJSONArray("mobikwik_success_code").optString(i));
                }
                for (int i = 0; i < jsonObject1.optJSONArray("mobikwik_user_cancel_code").length(); i++) {
                    if (i == 0)
                        request.activity.mobikwikCancelCodes.clear();

                    request.activity.mobikwikCancelCodes.add(jsonObject1.optJSONArray("mobikwik_user_cancel_code").optString(i));
                }
            }
            String roundedBillAmount = jsonObject.optString("round_of_bill_amount");
            request.activity.sessionId = jsonObject.optString("session_id");
            AppPrefs.getInstance(request.activity).setFinalAmount(roundedBillAmount);
            // Matching on the size code is case-insensitive, and an option matching none of the
            // five codes starts nothing. Card and net banking share makePaymentPayU, told apart by
            // the boolean; Paytm and UPI share makePaymentPaytm the same way.
            if (request.payment.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.MOBIKWIK.getOrdinal())) {
                request.activity.makePaymentMobikwik(orderId, request.payment.getCategory(), request.payment.getImage());
            } else if (request.payment.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.PAYTM.getOrdinal())) {
                request.activity.makePaymentPaytm(orderId, request.payment.getImage(), request.payment.getName(), false);
            } else if (request.payment.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.CARD.getOrdinal())) {
                request.activity.makePaymentPayU(orderId, false, request.payment.getCategory(), request.payment.getImage());
            } else if (request.payment.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.NETBANKING.getOrdinal())) {
                request.activity.makePaymentPayU(orderId, true, request.payment.getCategory(), request.payment.getImage());
            } else if (request.payment.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.UPI.getOrdinal())) {
                request.activity.makePaymentPaytm(orderId, request.payment.getImage(), request.payment.getName(), true);
            }

        } else {

            if (jsonObject.optInt("STATUS") == 503) {
                // 503 shows the restart dialog with MESSAGE, or the default session-expired text
                // when MESSAGE is absent.
                ImageUtils.showRestartDialog(request.activity, jsonObject.optString("MESSAGE", request.activity.getString(R.string.dialog_session_expire_msg)), request.activity.getString(R.string.dialog_session_expire_title));
            } else if (jsonObject.optInt("STATUS") == 509) {
                // 509 shows the report-abuse dialog with fixed strings.
                ImageUtils.showMobileNumberDialog(request.activity, request.activity.getString(R.string.dialog_report_abuse_msg), request.activity.getString(R.string.dialog_report_abuse_title));
            } else if (jsonObject.optInt("STATUS") == 510) {
                // 510 shows an undo dialog with text from RESULT, handled by QRCodeResetListener.
                new OkDialog(request.activity, new QRCodeResetListener(this), jsonObject.optJSONObject("RESULT").optString("undo_message"), jsonObject.optJSONObject("RESULT").optString("undo_title")).show();
            } else if (jsonObject.optInt("STATUS") == 500) {
                // 500 opens the invoice screen in a fresh task, passing order_id only when RESULT
                // has one.
                Intent i = new Intent(request.activity, InvoiceActivity.class);
                i.putExtra("is_from_order", true);
                if (jsonObject.optJSONObject("RESULT").has("order_id")) {
                    i.putExtra("orderId", jsonObject.optJSONObject("RESULT").optString("order_id"));
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // An is_verify_email_address of "0" marks the email unverified and keeps the
                // server's prompt text; any other value, including an absent one, marks it
                // verified.
                if (jsonObject.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false;
                    AppConfig.emailVerifyText = jsonObject.optJSONObject("RESULT").optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true;
                    AppConfig.emailVerifyText = "";
                }
                request.activity.startActivity(i);
            } else if (jsonObject.optInt("STATUS") == 501) {
                // 501 logs the user out, restarts at the home screen in a new task and finishes
                // this activity.
                OrderDbHelper.logout(true);
                Intent intent = new Intent(request.activity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request.activity.startActivity(intent);
                request.activity.finish();

            } else {
                ToastHelper.showToastIfText(jsonObject.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        request.activity.dismissProgressDialog();
    }
}
