/*
 * Handles the parsed discount response for the QR code payment screen, reached through the
 * QRCodePaymentCallback that created it. On success it shows or hides the discount rows according
 * to discount_amount and fills in the discount and payable texts. When showDiscount is set, it
 * also copies the breakdown into a Book, with discount_details as LookupEntry items, and opens a
 * DiscountDialog. On an error response it shows zero discount and uses the typed amount as the
 * payable. The progress dialog is dismissed first in every outcome.
 */
package app.callbacks;

import android.view.View;

import app.api.ResponseParser;
import app.dialog.DiscountDialog;
import app.model.Book;
import app.model.LookupEntry;
import app.util.ToastHelper;

import com.drasafen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountResponseCallback implements ResponseParser.ResponseParserCallback {
    /**
     * Supplies the activity and the showDiscount flag.
     */
    public final QRCodePaymentCallback callback;

    public DiscountResponseCallback(QRCodePaymentCallback libcallback) {
        callback = libcallback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        callback.activity.dismissProgressDialog();
        if (success) {
            JSONObject jsonObject = response.optJSONObject("RESULT");
            // A missing discount_amount defaults to "0", which hides the rows. For example, "12.5"
            // shows them, while "0" or "-1" hides them; a non-numeric value throws
            // NumberFormatException.
            if (Float.parseFloat(jsonObject.optString("discount_amount", "0")) > 0) {
                callback.activity.findViewById(R.id.activity_qr_code_ll_discount).setVisibility(View.VISIBLE);
                callback.activity.findViewById(R.id.activity_qr_code_line_view_discount).setVisibility(View.VISIBLE);
            } else {
                callback.activity.findViewById(R.id.activity_qr_code_ll_discount).setVisibility(View.GONE);
                callback.activity.findViewById(R.id.activity_qr_code_line_view_discount).setVisibility(View.GONE);
            }
            // Both amounts go through the rate format string, and missing values show as 0.
            callback.activity.tvDiscount.setText(String.format(callback.activity.getString(R.string.rate), Float.parseFloat(jsonObject.optString("discount_amount", "0"))));
            callback.activity.tvPayableAmount.setText(String.format(callback.activity.getString(R.string.rate), Float.parseFloat(jsonObject.optString("total_bill_amount", "0"))));

            if (callback.showDiscount) {
                // The Book setters carry the breakdown under unrelated names: summary and genre
                // hold the discount, format and size the round-off, author and publisher the
                // subtotal, language and isbn the tax, date the highlight, coverUrl the full text,
                // and id and title the total bill.
                Book book = new Book();
                book.setSummary(jsonObject.optString("discount_amount", "0"));
                book.setGenre(jsonObject.optString("discount_title", ""));
                book.setFormat(jsonObject.optString("round_off_amount", "0"));
                book.setSize(jsonObject.optString("round_off_title", ""));
                book.setAuthor(jsonObject.optString("subtotal_amount", "0"));
                book.setPublisher(jsonObject.optString("subtotal_title", ""));
                book.setLanguage(jsonObject.optString("tax_amount", "0"));
                book.setIsbn(jsonObject.optString("tax_title", ""));
                book.setDate(jsonObject.optString("highlight", ""));
                book.setCoverUrl(jsonObject.optString("full_text", ""));
                book.setId(jsonObject.optString("total_bill_amount", "0"));
                book.setTitle(jsonObject.optString("total_bill_title", ""));

                ArrayList<LookupEntry> discountList = new ArrayList<>();
                JSONArray details = jsonObject.optJSONArray("discount_details");
                // optJSONArray gives null when discount_details is absent, so that key must be
                // present whenever showDiscount is set; each entry's amount becomes the value and
                // its title the key.
                for(int i = 0; i < details.length(); i++){
                    LookupEntry entry = new LookupEntry();
                    entry.setValue(details.optJSONObject(i).optString("amount"));
                    entry.setKey(details.optJSONObject(i).optString("title"));
                    discountList.add(entry);
                }
                book.setItems(discountList);

                new DiscountDialog(callback.activity, book).show();
            }
        } else {
            callback.activity.tvDiscount.setText(String.format(callback.activity.getString(R.string.rate), 0f));
            // The payable falls back to the trimmed amount typed by the user; an empty or
            // non-numeric field throws NumberFormatException.
            callback.activity.tvPayableAmount.setText(String.format(callback.activity.getString(R.string.rate), Float.parseFloat(callback.activity.etAmountToPay.getText().toString().trim())));
            ToastHelper.showToastIfText(response.optString("MESSAGE", ""));
        }
    }

    @Override
    public void onFailure(String message) {
        // On a transport failure only the progress dialog closes, and the amounts shown are left
        // unchanged.
        callback.activity.dismissProgressDialog();
    }
}
