/*
 * Acts on the parsed current-order response that CurrentOrderCallback6 forwards, reaching the
 * fragment through host.fragment. On success it stores delivery, table, branch and order data and
 * refreshes the total and the review list. It then turns the payment_api array and four price
 * breakdowns into extras for MakeAPaymentActivity, started for a result. Other STATUS values route
 * elsewhere: 500 opens a rating screen, 501 logs out to HomeActivity, 503 and 509 show dialogs,
 * and any other value toasts the server MESSAGE. Every route, onFailure included, dismisses the
 * progress indicator.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.fragment.FrgCurrentOrder;

import app.adapter.ReviewOrderAdapter;
import app.api.ResponseParser;
import app.model.Book;
import app.model.ItemDetails;
import app.model.OrderLine;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.util.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentOrderResponseCallback3 implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback6 host;

    public CurrentOrderResponseCallback3(CurrentOrderCallback6 host) {
        this.host = host;
    }

    @Override
    public void onResult(JSONObject result, boolean ok, String statusMessage) {
        if (ok) {
            this.host.fragment.dismissProgress();
            // A successful response must carry RESULT as an object, because every read below goes
            // through body without a null check.
            JSONObject body = result.optJSONObject("RESULT");
            // has() alone would also accept an explicit null or a non-object value, so the
            // optJSONObject check makes sure only a real object is saved as JSON text.
            if (body.has("delivery_option") && body.optJSONObject("delivery_option") != null) {
                AppPrefs.getInstance(this.host.fragment.getHostActivity()).setDeliveryOptionMessage(body.optJSONObject("delivery_option").toString());
            }
            JSONObject objResponse = body.optJSONObject("table_detail");
            // length() counts keys, so an empty table_detail object is skipped just like a missing
            // one.
            if (objResponse != null && objResponse.length() > 0) {
                this.host.fragment.saveTableInfo(objResponse);
            }
            // Read from the top level rather than RESULT, and defaults to an empty string when the
            // key is absent.
            this.host.fragment.pendingMessage = result.optString("foodcourt_message", "");
            JSONObject branchDetail = body.optJSONObject("branch_detail");
            // When branch_detail is absent, the branch name and prepayment flags are not updated
            // by this response.
            if (branchDetail != null) {
                OrderDbHelper.setCurrentBranchName(branchDetail.optString("branch_name"));
                OrderDbHelper.savePrepaymentFlags(branchDetail);
            }
            JSONObject objPaymentThis = body.optJSONObject("without_cover_charges").optJSONObject("cash_payment");
            // The comparison is a case-insensitive string match against "0". On this path the
            // method returns after the toast and before saveOrderDetails, so stored order data,
            // the total and the list are not updated and no payment screen opens.
            if (this.host.fromPrepayment && objPaymentThis.has("status") && objPaymentThis.optString("status").equalsIgnoreCase("0")) {
                ToastHelper.showToast(objPaymentThis.optString("message"));
                return;
            }
            // Runs before refreshTotal and buildCartItems; buildCartItems takes no arguments, so
            // the items it returns depend on what is stored here.
            OrderDbHelper.saveOrderDetails(body);
            this.host.fragment.refreshTotal();
            // A missing or empty final_price shows 0. Otherwise the string is parsed, for example
            // "249.50" becomes 249.5f, so the server must send a numeric value.
            if (body.optString("final_price", "").equalsIgnoreCase("")) {
                this.host.fragment.showTotalRate(0.0f);
            } else {
                this.host.fragment.showTotalRate(Float.parseFloat(body.optString("final_price", "0")));
            }
            this.host.fragment.discountInfo = body.optJSONObject("invoice_order_detail");
            // Cleared before the rebuild so summary rows from an earlier response do not stay in
            // the list.
            this.host.fragment.summaryItems.clear();
            ArrayList<ItemDetails> items = OrderDbHelper.buildCartItems();
            // buildSummary runs only when invoice_order_detail is an object. In any other case
            // summaryItems stays empty after the clear, and discountInfo is null.
            if (body.opt("invoice_order_detail") instanceof JSONObject) {
                this.host.fragment.discountInfo = body.optJSONObject("invoice_order_detail");
                this.host.fragment.buildSummary(this.host.fragment.discountInfo, items);
            }
            ((ReviewOrderAdapter) this.host.fragment.orderList.getAdapter()).updateData(items, this.host.fragment.summaryItems, this.host.fragment.canEditOrderFlag());
            // Only "1", ignoring case, counts as applicable; a missing key gives "0" and so false.
            boolean isCoverChargeApplicable = body.optString("is_cover_charge_applicable", "0").equalsIgnoreCase("1");
            ArrayList<OrderLine> paymentOptionsList = new ArrayList<>();
            // payment_api comes from the top level of the response, not from RESULT, and must be
            // an array for the loop to run.
            JSONArray paymentOptionsArray = result.optJSONArray("payment_api");
            for (int i = 0; i < paymentOptionsArray.length(); i++) {
                JSONObject objPayment = paymentOptionsArray.optJSONObject(i);
                OrderLine orderline = new OrderLine();
                // The OrderLine setters do not match their JSON keys. code holds is_active
                // (default "1"), special holds the default-selection flag, size holds
                // master_payment_api_id, note holds secretkey, category holds merchant_id,
                // available is true when is_cash1_online2 is "1" or missing, and image holds
                // payment_mode.
                orderline.setCode(objPayment.optString("is_active", "1"));
                orderline.setName(objPayment.optString("name", ""));
                orderline.setSpecial(objPayment.optString("is_default_selection", "0").equalsIgnoreCase("1"));
                orderline.setSize(objPayment.optString("master_payment_api_id"));
                orderline.setNote(objPayment.optString("secretkey"));
                orderline.setCategory(objPayment.optString("merchant_id"));
                orderline.setAvailable(objPayment.optString("is_cash1_online2", "1").equalsIgnoreCase("1"));
                orderline.setImage(objPayment.optString("payment_mode"));
                // The icon resource id goes into setQuantity. Ids "1" to "5", "24" and "29" each
                // get their own drawable, while "60" and any unmatched id fall back to
                // ic_cash_payment; for example "24" gives ic_upi.
                if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("1")) {
                    orderline.setQuantity(R.drawable.ic_paytm);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("2")) {
                    orderline.setQuantity(R.drawable.ic_mobikwik);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("3")) {
                    orderline.setQuantity(R.drawable.ic_card);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("4")) {
                    orderline.setQuantity(R.drawable.ic_netbanking);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("5")) {
                    orderline.setQuantity(R.drawable.ic_cash_payment);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("24")) {
                    orderline.setQuantity(R.drawable.ic_upi);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("29")) {
                    orderline.setQuantity(R.drawable.ic_pay_later);
                } else if (objPayment.optString("master_payment_api_id").equalsIgnoreCase("60")) {
                    orderline.setQuantity(R.drawable.ic_cash_payment);
                } else {
                    orderline.setQuantity(R.drawable.ic_cash_payment);
                }
                paymentOptionsList.add(orderline);
            }
            // Sent as the isFromHome extra and true only when the hosting activity is a
            // HomeActivity.
            boolean isFromHome = this.host.fragment.getHostActivity() instanceof HomeActivity;
            JSONObject objTemp = body.optJSONObject("without_cover_charges").optJSONObject("cash_payment");
            // Each Book carries one price breakdown in unrelated fields. summary and genre hold
            // the discount amount and title, format and size the round-off, author and publisher
            // the subtotal, and language and isbn the tax. date holds highlight, coverUrl
            // full_text, id and title the total bill, enabled the full-consumable flag, and note
            // the cover charges. Amounts default to "0" and titles to "". The same mapping repeats
            // in all four blocks, so a change must be made in each.
            Book bookCashPayment = new Book();
            bookCashPayment.setSummary(objTemp.optString("discount_amount", "0"));
            bookCashPayment.setGenre(objTemp.optString("discount_title", ""));
            bookCashPayment.setFormat(objTemp.optString("round_off_amount", "0"));
            bookCashPayment.setSize(objTemp.optString("round_off_title", ""));
            bookCashPayment.setAuthor(objTemp.optString("subtotal_amount", "0"));
            bookCashPayment.setPublisher(objTemp.optString("subtotal_title", ""));
            bookCashPayment.setLanguage(objTemp.optString("tax_amount", "0"));
            bookCashPayment.setIsbn(objTemp.optString("tax_title", ""));
            bookCashPayment.setDate(objTemp.optString("highlight", ""));
            bookCashPayment.setCoverUrl(objTemp.optString("full_text", ""));
            bookCashPayment.setId(objTemp.optString("total_bill_amount", "0"));
            bookCashPayment.setTitle(objTemp.optString("total_bill_title", ""));
            bookCashPayment.setEnabled(objTemp.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
            bookCashPayment.setNote(objTemp.optString("cover_charges_amount", "0"));
            // objTemp is reused for the online_payment breakdown; the cash values were already
            // copied into bookCashPayment.
            objTemp = body.optJSONObject("without_cover_charges").optJSONObject("online_payment");
            Book bookOnlinePayment = new Book();
            bookOnlinePayment.setSummary(objTemp.optString("discount_amount", "0"));
            bookOnlinePayment.setGenre(objTemp.optString("discount_title", ""));
            bookOnlinePayment.setFormat(objTemp.optString("round_off_amount", "0"));
            bookOnlinePayment.setSize(objTemp.optString("round_off_title", ""));
            bookOnlinePayment.setAuthor(objTemp.optString("subtotal_amount", "0"));
            bookOnlinePayment.setPublisher(objTemp.optString("subtotal_title", ""));
            bookOnlinePayment.setLanguage(objTemp.optString("tax_amount", "0"));
            bookOnlinePayment.setIsbn(objTemp.optString("tax_title", ""));
            bookOnlinePayment.setDate(objTemp.optString("highlight", ""));
            bookOnlinePayment.setCoverUrl(objTemp.optString("full_text", ""));
            bookOnlinePayment.setId(objTemp.optString("total_bill_amount", "0"));
            bookOnlinePayment.setTitle(objTemp.optString("total_bill_title", ""));
            bookOnlinePayment.setEnabled(objTemp.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
            bookOnlinePayment.setNote(objTemp.optString("cover_charges_amount", "0"));
            // Both with-cover Books are always created, so their extras are never null. They keep
            // default field values when with_cover_charges is absent.
            Book bookCashPaymentwithcover = new Book();
            Book bookOnlinePaymentwithcover = new Book();
            // has() only checks the key. When it exists, its value must be an object holding both
            // cash_payment and online_payment.
            if (body.has("with_cover_charges")) {
                objTemp = body.optJSONObject("with_cover_charges").optJSONObject("cash_payment");
                bookCashPaymentwithcover.setSummary(objTemp.optString("discount_amount", "0"));
                bookCashPaymentwithcover.setGenre(objTemp.optString("discount_title", ""));
                bookCashPaymentwithcover.setFormat(objTemp.optString("round_off_amount", "0"));
                bookCashPaymentwithcover.setSize(objTemp.optString("round_off_title", ""));
                bookCashPaymentwithcover.setAuthor(objTemp.optString("subtotal_amount", "0"));
                bookCashPaymentwithcover.setPublisher(objTemp.optString("subtotal_title", ""));
                bookCashPaymentwithcover.setLanguage(objTemp.optString("tax_amount", "0"));
                bookCashPaymentwithcover.setIsbn(objTemp.optString("tax_title", ""));
                bookCashPaymentwithcover.setDate(objTemp.optString("highlight", ""));
                bookCashPaymentwithcover.setCoverUrl(objTemp.optString("full_text", ""));
                bookCashPaymentwithcover.setId(objTemp.optString("total_bill_amount", "0"));
                bookCashPaymentwithcover.setTitle(objTemp.optString("total_bill_title", ""));
                bookCashPaymentwithcover.setEnabled(objTemp.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
                bookCashPaymentwithcover.setNote(objTemp.optString("cover_charges_amount", "0"));
                objTemp = body.optJSONObject("with_cover_charges").optJSONObject("online_payment");
                bookOnlinePaymentwithcover.setSummary(objTemp.optString("discount_amount", "0"));
                bookOnlinePaymentwithcover.setGenre(objTemp.optString("discount_title", ""));
                bookOnlinePaymentwithcover.setFormat(objTemp.optString("round_off_amount", "0"));
                bookOnlinePaymentwithcover.setSize(objTemp.optString("round_off_title", ""));
                bookOnlinePaymentwithcover.setAuthor(objTemp.optString("subtotal_amount", "0"));
                bookOnlinePaymentwithcover.setPublisher(objTemp.optString("subtotal_title", ""));
                bookOnlinePaymentwithcover.setLanguage(objTemp.optString("tax_amount", "0"));
                bookOnlinePaymentwithcover.setIsbn(objTemp.optString("tax_title", ""));
                bookOnlinePaymentwithcover.setDate(objTemp.optString("highlight", ""));
                bookOnlinePaymentwithcover.setCoverUrl(objTemp.optString("full_text", ""));
                bookOnlinePaymentwithcover.setId(objTemp.optString("total_bill_amount", "0"));
                bookOnlinePaymentwithcover.setTitle(objTemp.optString("total_bill_title", ""));
                bookOnlinePaymentwithcover.setEnabled(objTemp.optString("is_cover_charge_full_consumable", "0").equalsIgnoreCase("1"));
                bookOnlinePaymentwithcover.setNote(objTemp.optString("cover_charges_amount", "0"));
            }
            // The payment screen opens only when payment_api had at least one entry. An empty or
            // zero-length array leads to the toast instead.
            if (paymentOptionsList.size() > 0) {
                // branchDetail may be null here when branch_detail was absent, so an empty
                // object stands in for it.
                if (branchDetail == null) {
                    branchDetail = new JSONObject();
                }
                // payment_type falls back to the current order's payment type when the branch
                // gives none. total, round_off and payable_amount come from final_price, round_of
                // and round_of_bill_amount as spelled. coverChargeTitle defaults to "Cover
                // Charge". The result comes back to the fragment with request code 205.
                this.host.fragment.startActivityForResult(new Intent(this.host.fragment.getHostActivity(), MakeAPaymentActivity.class).putExtra("payment_options", paymentOptionsList).putExtra("isFromHome", isFromHome).putExtra("html_content", branchDetail.optString("html_content")).putExtra("payment_type", branchDetail.optString("payment_type", OrderDbHelper.getCurrentOrderInfo().getPaymentType())).putExtra("is_offer_applicable", branchDetail.optString("is_offer_applicable").equalsIgnoreCase("1")).putExtra("total", body.optString("final_price", "0")).putExtra("round_off", body.optString("round_of", "0")).putExtra("payable_amount", body.optString("round_of_bill_amount", "0")).putExtra("cashDiscount", bookCashPayment).putExtra("onlineDiscount", bookOnlinePayment).putExtra("cashDiscountwithcovercharge", bookCashPaymentwithcover).putExtra("onlineDiscountwithcovercharge", bookOnlinePaymentwithcover).putExtra("isCoverChargeApplicable", isCoverChargeApplicable).putExtra("coverChargeTitle", body.optString("cover_charge_title", "Cover Charge")), 205);
            } else {
                // The fallback text is used only when the server sends no
                // no_payment_option_available_message.
                ToastHelper.showToastIfText(result.optString("no_payment_option_available_message", "Add payment method"));
            }
        } else if (result.optInt("STATUS") == 500) {
            this.host.fragment.dismissProgress();
            // RatingActivityPrepayment opens only when the stored prepayment-applicable value
            // equals "1", ignoring case. Any other value opens RatingActivity.
            Intent intent = !AppPrefs.getInstance(this.host.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1") ? new Intent(this.host.fragment.getHostActivity(), RatingActivity.class) : new Intent(this.host.fragment.getHostActivity(), RatingActivityPrepayment.class);
            // order_id and token_number are added only when present. The counter title and
            // description are always added, defaulting to "".
            if (result.optJSONObject("RESULT").has("order_id")) {
                intent.putExtra("orderId", result.optJSONObject("RESULT").optString("order_id"));
            }
            if (result.optJSONObject("RESULT").has("token_number")) {
                intent.putExtra("token_number", result.optJSONObject("RESULT").optString("token_number", ""));
            }
            intent.putExtra("counter_text_title", result.optJSONObject("RESULT").optString("counter_text_title", ""));
            intent.putExtra("counter_text_description", result.optJSONObject("RESULT").optString("counter_text_description", ""));
            intent.putExtra("socket", true);
            intent.putExtra("message", result.optString("MESSAGE"));
            // Both extras are always set, with "" and "0" used when order_detail is missing, so
            // the rating screen receives the same keys either way.
            if (result.optJSONObject("RESULT").has("order_detail")) {
                intent.putExtra("branch_name", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                intent.putExtra("is_prepayment_applicable", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            } else {
                intent.putExtra("branch_name", "");
                intent.putExtra("is_prepayment_applicable", "0");
            }
            // Writes shared static state in AppConfig. Only "0" marks the email unverified and
            // keeps the server text; any other value, including a missing key, marks it verified
            // and clears the text.
            if (result.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = result.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
            intent.addFlags(32768);
            intent.addFlags(268435456);
            this.host.fragment.startActivity(intent);
        } else if (result.optInt("STATUS") == 501) {
            this.host.fragment.dismissProgress();
            // The logout happens before HomeActivity starts, and the host activity is finished
            // after startActivity.
            OrderDbHelper.logout(true);
            Intent intent2 = new Intent(this.host.fragment.getHostActivity(), HomeActivity.class);
            intent2.addFlags(32768);
            intent2.addFlags(268435456);
            this.host.fragment.startActivity(intent2);
            this.host.fragment.getHostActivity().finish();
        } else if (result.optInt("STATUS") == 503) {
            this.host.fragment.dismissProgress();
            // Prefers the server MESSAGE and falls back to the local session-expire text only when
            // MESSAGE is absent.
            ImageUtils.showRestartDialog(this.host.fragment.getHostActivity(), result.optString("MESSAGE", this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
        } else if (result.optInt("STATUS") == 509) {
            this.host.fragment.dismissProgress();
            // The server message is not used here; both texts come from local string resources.
            ImageUtils.showMobileNumberDialog(this.host.fragment.getHostActivity(), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            ToastHelper.showToastIfText(result.optString("MESSAGE"));
            this.host.fragment.dismissProgress();
        }
    }

    @Override
    public void onFailure(String err) {
        // A parse failure only hides progress and shows no message.
        this.host.fragment.dismissProgress();
    }
}
