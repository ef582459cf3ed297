/*
 * Turns the parsed payment-options reply into state on the payment screen and routes other reply
 * statuses to dialogs or other screens. On success it records delivery, branch and table details,
 * rebuilds paymentOptions as OrderLine rows, and fills four Book objects with the cash and online
 * bill breakdowns with and without cover charges, then calls loadData and saves the order details.
 * Status 510 shows an undo dialog whose OK resets the QR code through QRCodeResetDialog, 500 opens
 * a rating screen, 501 logs out to home, 503 shows a restart dialog, 509 a mobile number dialog,
 * and any other status toasts the server message.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.model.Book;
import app.model.OrderLine;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.api.AppState;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

/**
 * Holds the Retrofit callback only to reach its activity; every field this class writes lives on
 * that MakeAPaymentActivity.
 */
public class MakePaymentParseCallback implements ResponseParser.ResponseParserCallback {
    public final MakePaymentCallback3 paymentHost;

    public MakePaymentParseCallback(MakePaymentCallback3 paymentHost) {
        this.paymentHost = paymentHost;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMessage) {

        // isSuccess is checked before STATUS, so a successful reply never reaches the status
        // branches below, whatever its STATUS holds.
        if (isSuccess) {
            paymentHost.activity.dismissProgressDialog();
            // RESULT carries everything read in this branch except payment_api and
            // no_payment_option_available_message, which come from the top level of the reply.
            JSONObject result = json.optJSONObject("RESULT");
            if (result.has("delivery_option") && result.optJSONObject("delivery_option") != null) {
                // delivery_option is stored as its JSON text, only when it is an object.
                AppPrefs.getInstance(paymentHost.activity).setDeliveryOptionMessage(result.optJSONObject("delivery_option").toString());
            }
            JSONObject table_detail = result.optJSONObject("table_detail");
            JSONObject branch_detail = result.optJSONObject("branch_detail");
            // Branch name and prepayment flags are saved only when branch_detail is an object;
            // otherwise the values saved earlier are left as they were.
            if (branch_detail != null) {
                OrderDbHelper.setCurrentBranchName(branch_detail.optString("branch_name"));
                OrderDbHelper.savePrepaymentFlags(branch_detail);
            }
            // An empty table_detail object, with length 0, is skipped just like a missing one.
            if (table_detail != null && table_detail.length() > 0) {
                OrderDbHelper.saveTableInfo(table_detail);
            }
            // The list is cleared in place when it exists, so the same list object is reused and
            // each reply replaces the options rather than adding to them.
            if (paymentHost.activity.paymentOptions == null) {
                paymentHost.activity.paymentOptions = new ArrayList<>();
            } else {
                paymentHost.activity.paymentOptions.clear();
            }
            // Only the string 1 makes cover charges applicable; a missing key defaults to 0 and
            // gives false.
            paymentHost.activity.isCoverChargeApplicable = result.optString("is_cover_charge_applicable", "0").equalsIgnoreCase("1");
            // The title falls back to Cover Charge when the key is absent.
            paymentHost.activity.tvCoverChargeTitle.setText(result.optString("cover_charge_title", "Cover Charge"));
            JSONArray jPaymentApi = json.optJSONArray("payment_api");
            // Each payment_api entry becomes one OrderLine whose fields are reused to hold payment
            // data: code is is_active, size and note both carry master_payment_api_id, category is
            // merchant_id, image is payment_mode, and available is true when is_cash1_online2 is 1
            // or missing.
            for (int i = 0; i < jPaymentApi.length(); i++) {
                JSONObject paymentApi = jPaymentApi.optJSONObject(i);
                OrderLine orderLine = new OrderLine();
                orderLine.setVeg(false);
                orderLine.setCode(paymentApi.optString("is_active", "1"));
                orderLine.setName(paymentApi.optString("name", ""));
                // special marks the option as preselected when is_default_selection is 1.
                orderLine.setSpecial(paymentApi.optString("is_default_selection", "0").equalsIgnoreCase("1"));
                orderLine.setSize(paymentApi.optString("master_payment_api_id"));
                orderLine.setNote(paymentApi.optString("master_payment_api_id"));
                orderLine.setCategory(paymentApi.optString("merchant_id"));
                orderLine.setAvailable(paymentApi.optString("is_cash1_online2", "1").equalsIgnoreCase("1"));
                orderLine.setImage(paymentApi.optString("payment_mode"));

                // quantity holds a drawable resource id for the option's icon, chosen by
                // master_payment_api_id; for example an entry with id 24 gets ic_upi, while ids 5,
                // 60 and any unlisted id get ic_cash_payment.
                if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("1")) {
                    orderLine.setQuantity(R.drawable.ic_paytm);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("2")) {
                    orderLine.setQuantity(R.drawable.ic_mobikwik);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("3")) {
                    orderLine.setQuantity(R.drawable.ic_card);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("4")) {
                    orderLine.setQuantity(R.drawable.ic_netbanking);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("5")) {
                    orderLine.setQuantity(R.drawable.ic_cash_payment);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("24")) {
                    orderLine.setQuantity(R.drawable.ic_upi);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("29")) {
                    orderLine.setQuantity(R.drawable.ic_pay_later);
                } else if (paymentApi.optString("master_payment_api_id").equalsIgnoreCase("60")) {
                    orderLine.setQuantity(R.drawable.ic_cash_payment);
                } else {
                    orderLine.setQuantity(R.drawable.ic_cash_payment);
                }
                paymentHost.activity.paymentOptions.add(orderLine);
            }
            // The chain expects without_cover_charges and its cash_payment object to be present in
            // RESULT.
            JSONObject withoutCoverChargePayment = result.optJSONObject("without_cover_charges").optJSONObject("cash_payment");
            // The Book setters hold the bill breakdown: summary is discount_amount, genre
            // discount_title, format round_off_amount, size round_off_title, author
            // subtotal_amount, publisher subtotal_title, language tax_amount, isbn tax_title, date
            // highlight, coverUrl full_text, id total_bill_amount, title total_bill_title, note
            // cover_charges_amount.
            paymentHost.activity.cashDiscountAmount = new Book();
            paymentHost.activity.cashDiscountAmount.setSummary(withoutCoverChargePayment.optString("discount_amount", "0"));
            paymentHost.activity.cashDiscountAmount.setGenre(withoutCoverChargePayment.optString("discount_title", ""));
            paymentHost.activity.cashDiscountAmount.setFormat(withoutCoverChargePayment.optString("round_off_amount", "0"));
            paymentHost.activity.cashDiscountAmount.setSize(withoutCoverChargePayment.optString("round_off_title", ""));
            paymentHost.activity.cashDiscountAmount.setAuthor(withoutCoverChargePayment.optString("subtotal_amount", "0"));
            paymentHost.activity.cashDiscountAmount.setPublisher(withoutCoverChargePayment.optString("subtotal_title", ""));
            paymentHost.activity.cashDiscountAmount.setLanguage(withoutCoverChargePayment.optString("tax_amount", "0"));
            paymentHost.activity.cashDiscountAmount.setIsbn(withoutCoverChargePayment.optString("tax_title", ""));
            paymentHost.activity.cashDiscountAmount.setDate(withoutCoverChargePayment.optString("highlight", ""));
            paymentHost.activity.cashDiscountAmount.setCoverUrl(withoutCoverChargePayment.optString("full_text", ""));
            paymentHost.activity.cashDiscountAmount.setId(withoutCoverChargePayment.optString("total_bill_amount", "0"));
            paymentHost.activity.cashDiscountAmount.setTitle(withoutCoverChargePayment.optString("total_bill_title", ""));
            // enabled is true only when is_cover_charge_full_consumable is 1; amount keys default
            // to 0 and title or text keys to empty.
            paymentHost.activity.cashDiscountAmount.setEnabled(withoutCoverChargePayment.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
            paymentHost.activity.cashDiscountAmount.setNote(withoutCoverChargePayment.optString("cover_charges_amount", "0"));

            JSONObject withoutCoverChargeOnlinePayment = result.optJSONObject("without_cover_charges").optJSONObject("online_payment");
            // The online breakdown uses the same field mapping as the cash one above, read from
            // online_payment instead.
            paymentHost.activity.onlineDiscountAmount = new Book();
            paymentHost.activity.onlineDiscountAmount.setSummary(withoutCoverChargeOnlinePayment.optString("discount_amount", "0"));
            paymentHost.activity.onlineDiscountAmount.setGenre(withoutCoverChargeOnlinePayment.optString("discount_title", ""));
            paymentHost.activity.onlineDiscountAmount.setFormat(withoutCoverChargeOnlinePayment.optString("round_off_amount", "0"));
            paymentHost.activity.onlineDiscountAmount.setSize(withoutCoverChargeOnlinePayment.optString("round_off_title", ""));
            paymentHost.activity.onlineDiscountAmount.setAuthor(withoutCoverChargeOnlinePayment.optString("subtotal_amount", "0"));
            paymentHost.activity.onlineDiscountAmount.setPublisher(withoutCoverChargeOnlinePayment.optString("subtotal_title", ""));
            paymentHost.activity.onlineDiscountAmount.setLanguage(withoutCoverChargeOnlinePayment.optString("tax_amount", "0"));
            paymentHost.activity.onlineDiscountAmount.setIsbn(withoutCoverChargeOnlinePayment.optString("tax_title", ""));
            paymentHost.activity.onlineDiscountAmount.setDate(withoutCoverChargeOnlinePayment.optString("highlight", ""));
            paymentHost.activity.onlineDiscountAmount.setCoverUrl(withoutCoverChargeOnlinePayment.optString("full_text", ""));
            paymentHost.activity.onlineDiscountAmount.setId(withoutCoverChargeOnlinePayment.optString("total_bill_amount", "0"));
            paymentHost.activity.onlineDiscountAmount.setTitle(withoutCoverChargeOnlinePayment.optString("total_bill_title", ""));
            paymentHost.activity.onlineDiscountAmount.setEnabled(withoutCoverChargeOnlinePayment.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
            paymentHost.activity.onlineDiscountAmount.setNote(withoutCoverChargeOnlinePayment.optString("cover_charges_amount", "0"));

            // Both cover charge Books are replaced on every success, so when with_cover_charges is
            // absent they stay freshly constructed and carry nothing over from an earlier reply.
            paymentHost.activity.onlineDiscountAmountWithCoverCharge = new Book();
            paymentHost.activity.cashDiscountAmountWithCoverCharge = new Book();

            if (result.has("with_cover_charges")) {
                // When present, with_cover_charges is read with the same cash and online layout
                // and field mapping as without_cover_charges.
                JSONObject withCoverChargePayment = result.optJSONObject("with_cover_charges").optJSONObject("cash_payment");
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setSummary(withCoverChargePayment.optString("discount_amount", "0"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setGenre(withCoverChargePayment.optString("discount_title", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setFormat(withCoverChargePayment.optString("round_off_amount", "0"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setSize(withCoverChargePayment.optString("round_off_title", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setAuthor(withCoverChargePayment.optString("subtotal_amount", "0"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setPublisher(withCoverChargePayment.optString("subtotal_title", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setLanguage(withCoverChargePayment.optString("tax_amount", "0"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setIsbn(withCoverChargePayment.optString("tax_title", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setDate(withCoverChargePayment.optString("highlight", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setCoverUrl(withCoverChargePayment.optString("full_text", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setId(withCoverChargePayment.optString("total_bill_amount", "0"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setTitle(withCoverChargePayment.optString("total_bill_title", ""));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setEnabled(withCoverChargePayment.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
                paymentHost.activity.cashDiscountAmountWithCoverCharge.setNote(withCoverChargePayment.optString("cover_charges_amount", "0"));

                JSONObject withCoverChargeOnlinePayment = result.optJSONObject("with_cover_charges").optJSONObject("online_payment");
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setSummary(withCoverChargeOnlinePayment.optString("discount_amount", "0"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setGenre(withCoverChargeOnlinePayment.optString("discount_title", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setFormat(withCoverChargeOnlinePayment.optString("round_off_amount", "0"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setSize(withCoverChargeOnlinePayment.optString("round_off_title", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setAuthor(withCoverChargeOnlinePayment.optString("subtotal_amount", "0"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setPublisher(withCoverChargeOnlinePayment.optString("subtotal_title", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setLanguage(withCoverChargeOnlinePayment.optString("tax_amount", "0"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setIsbn(withCoverChargeOnlinePayment.optString("tax_title", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setDate(withCoverChargeOnlinePayment.optString("highlight", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setCoverUrl(withCoverChargeOnlinePayment.optString("full_text", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setId(withCoverChargeOnlinePayment.optString("total_bill_amount", "0"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setTitle(withCoverChargeOnlinePayment.optString("total_bill_title", ""));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setEnabled(withCoverChargeOnlinePayment.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
                paymentHost.activity.onlineDiscountAmountWithCoverCharge.setNote(withCoverChargeOnlinePayment.optString("cover_charges_amount", "0"));
            }
            // An empty payment_api list leads to a toast with the server's no-option message, or
            // Add payment method when none is sent; the screen still reloads below.
            if (paymentHost.activity.paymentOptions.size() == 0) {
                ToastHelper.showToastIfText(json.optString("no_payment_option_available_message", "Add payment method"));
            }
            // loadData runs only after every field above has been assigned, and the RESULT object
            // is then handed to OrderDbHelper for saving.
            paymentHost.activity.loadData();
            OrderDbHelper.saveOrderDetails(result);
        }
        else if (json.optInt("STATUS") == 510) {
            // Status 510: an OkDialog shows RESULT's undo_message and undo_title, and its OK calls
            // resetQRCode on the activity through QRCodeResetDialog.
            OkDialog oka = new OkDialog(paymentHost.activity, new QRCodeResetDialog(this), json.optJSONObject("RESULT").optString("undo_message"), json.optJSONObject("RESULT").optString("undo_title"));
            oka.show();
        }
        else if (json.optInt("STATUS") == 500) {
            // Status 500 ends this flow on a rating screen.
            paymentHost.activity.dismissProgressDialog();
            Intent intent;
            // The stored prepayment flag picks the screen: 1 opens RatingActivityPrepayment and
            // any other value opens RatingActivity.
            if (AppPrefs.getInstance(paymentHost.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                intent = new Intent(paymentHost.activity, RatingActivityPrepayment.class);
            } else {
                intent = new Intent(paymentHost.activity, RatingActivity.class);
            }
            // order_id and token_number are added as extras only when RESULT has them, so the
            // rating screen must cope with their absence.
            if (json.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", json.optJSONObject("RESULT").optString("order_id"));
            }
            if (json.optJSONObject("RESULT").has("token_number")) {
                intent.putExtra("token_number", json.optJSONObject("RESULT").optString("token_number", ""));
            }
            // Without order_detail, branch_name and is_prepayment_applicable are still set, to
            // empty and 0, so those two extras are always present.
            if (json.optJSONObject("RESULT").has("order_detail")) {
                intent.putExtra("branch_name", json.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", json.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            } else {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }

            // The counter texts default to empty, socket is always true and message carries the
            // top-level MESSAGE.
            intent.putExtra("counter_text_title", json.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", json.optJSONObject("RESULT").optString("counter_text_description", ""));
            intent.putExtra("socket", true);
            intent.putExtra("message", json.optString("MESSAGE"));
            // Only the string 0 marks the email unverified and stores its prompt text; any other
            // value, including a missing key, counts as verified and clears the text.
            if (json.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = json.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            // 32768 and 268435456 are Intent.FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK,
            // so the rating screen starts a fresh task with the old back stack removed.
            intent.addFlags(32768);
            intent.addFlags(268435456);
            paymentHost.activity.startActivity(intent);
        } else if (json.optInt("STATUS") == 501) {
            paymentHost.activity.dismissProgressDialog();
            // Status 501: the session is logged out with true before the home screen is opened in
            // a fresh task and this activity is finished.
            app.repository.OrderDbHelper.logout(true);
            Intent intent2 = new Intent(paymentHost.activity, HomeActivity.class);
            intent2.addFlags(32768);
            intent2.addFlags(268435456);
            paymentHost.activity.startActivity(intent2);
            paymentHost.activity.finish();
        } else if (json.optInt("STATUS") == 503) {
            paymentHost.activity.dismissProgressDialog();
            // Status 503 shows a restart dialog with the server MESSAGE, or the session-expired
            // text when MESSAGE is absent.
            ImageUtils.showRestartDialog(paymentHost.activity, json.optString("MESSAGE", paymentHost.activity.getString(R.string.dialog_session_expire_msg)), paymentHost.activity.getString(R.string.dialog_session_expire_title));
        } else if (json.optInt("STATUS") == 509) {
            paymentHost.activity.dismissProgressDialog();
            // Status 509 uses fixed resource texts for the mobile number dialog rather than the
            // server message.
            ImageUtils.showMobileNumberDialog(paymentHost.activity,paymentHost.activity.getString(R.string.dialog_report_abuse_msg),paymentHost.activity.getString(R.string.dialog_report_abuse_title));
        } else {
            // Any other status, including 0 when STATUS is missing, only toasts MESSAGE and closes
            // the progress dialog.
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
            paymentHost.activity.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(String message) {
        // A parse failure only closes the progress dialog; the screen state stays as it was.
        paymentHost.activity.dismissProgressDialog();
    }
}
