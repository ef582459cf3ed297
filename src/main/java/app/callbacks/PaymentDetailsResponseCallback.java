/*
 * Turns a parsed payment-details reply into a DiscountDialog on the make-a-payment screen. It
 * picks the cash or online block of RESULT by the selected payment option, copies each amount and
 * title into a Book used only as a holder, and lists discount_details as LookupEntry rows.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.DiscountDialog;
import app.model.Book;
import app.model.LookupEntry;
import app.util.ToastHelper;

public class PaymentDetailsResponseCallback implements ResponseParser.ResponseParserCallback {
    public final MakePaymentCallback4 owner;

    public PaymentDetailsResponseCallback(MakePaymentCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean append, String msg) {
        owner.activity.dismissProgressDialog();
        if (append) {
            try {
                JSONObject jsonObject1 = jsonObject.optJSONObject("RESULT");
                JSONObject paymentJson;
                // With no payment options loaded the cash block is used; otherwise any selected
                // option whose size does not match the cash code, case-insensitively, gets the
                // online block.
                if (owner.activity.paymentOptions.size() == 0) {
                    paymentJson = jsonObject1.optJSONObject("cash_payment");
                } else {
                    String paymentType = owner.activity.getAdapter().getSelectedItem().getSize();
                    if (paymentType.equalsIgnoreCase(MakeAPaymentActivity.PaymentName.CASH.getOrdinal())) {
                        paymentJson = jsonObject1.optJSONObject("cash_payment");
                    } else {
                        paymentJson = jsonObject1.optJSONObject("online_payment");
                    }
                }

                // Mapping: discount to summary/genre, round-off to format/size, subtotal to
                // author/publisher, tax to language/isbn, highlight and full_text to
                // date/coverUrl, total bill to id/title. Absent amounts become "0" and absent
                // titles become "".
                Book bookingDetails = new Book();
                bookingDetails.setSummary(paymentJson.optString("discount_amount", "0"));
                bookingDetails.setGenre(paymentJson.optString("discount_title", ""));

                bookingDetails.setFormat(paymentJson.optString("round_off_amount", "0"));
                bookingDetails.setSize(paymentJson.optString("round_off_title", ""));

                bookingDetails.setAuthor(paymentJson.optString("subtotal_amount", "0"));
                bookingDetails.setPublisher(paymentJson.optString("subtotal_title", ""));

                bookingDetails.setLanguage(paymentJson.optString("tax_amount", "0"));
                bookingDetails.setIsbn(paymentJson.optString("tax_title", ""));

                bookingDetails.setDate(paymentJson.optString("highlight", ""));
                bookingDetails.setCoverUrl(paymentJson.optString("full_text", ""));

                bookingDetails.setId(paymentJson.optString("total_bill_amount", "0"));
                bookingDetails.setTitle(paymentJson.optString("total_bill_title", ""));

                ArrayList<LookupEntry> discountList = new ArrayList<>();
                JSONArray discountDetailArray = paymentJson.optJSONArray("discount_details");

                // Each array element gives one row, with key set to title and value set to amount,
                // in server order.
                for (int fori = 0; fori < discountDetailArray.length(); fori++) {
                    LookupEntry loop = new LookupEntry();
                    loop.setValue(discountDetailArray.optJSONObject(fori).optString("amount"));
                    loop.setKey(discountDetailArray.optJSONObject(fori).optString("title"));
                    discountList.add(loop);
                }
                bookingDetails.setItems(discountList);
                new DiscountDialog(owner.activity, bookingDetails).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When append is false only the server's MESSAGE is toasted.
            ToastHelper.showToast(jsonObject.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        owner.activity.dismissProgressDialog();
    }
}
