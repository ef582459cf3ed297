/*
 * Turns a successful current-order response into a DiscountDialog. Progress is dismissed first,
 * whatever the outcome. On success, the RESULT.online_payment object is copied into a Book, which
 * serves only to carry the values, and its discount_details array is copied into LookupEntry
 * key/value pairs. The dialog is then built on the fragment's host activity. A failed result shows
 * the server MESSAGE as a toast instead.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.DiscountDialog;
import app.model.Book;
import app.model.LookupEntry;
import app.util.ToastHelper;

public class CurrentOrderResponseCallback implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback owner;

    public CurrentOrderResponseCallback(CurrentOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        owner.fragment.dismissProgress();

        if (isSuccess) {

            try {
                // Both lookups are optional, so a missing RESULT or online_payment leaves null
                // here. The first dereference below then throws, the catch swallows it, and no
                // dialog appears.
                JSONObject result = jsonResponse.optJSONObject("RESULT").optJSONObject("online_payment");

                // Amount fields default to "0" and title fields to "", so an absent key still
                // yields a displayable string. For example, a response without subtotal_amount
                // gives an author value of "0".
                Book orderInfo = new Book();
                orderInfo.setSummary(result.optString("discount_amount", "0")); // Discount Amount
                orderInfo.setGenre(result.optString("discount_title", "")); // Discount String
                orderInfo.setFormat(result.optString("round_off_amount", "0")); // Round of Amount
                orderInfo.setSize(result.optString("round_off_title", "")); // Round of String
                orderInfo.setAuthor(result.optString("subtotal_amount", "0"));
                orderInfo.setPublisher(result.optString("subtotal_title", ""));
                orderInfo.setLanguage(result.optString("tax_amount", "0")); // Tax Amount
                orderInfo.setIsbn(result.optString("tax_title", "")); // Tax String
                orderInfo.setDate(result.optString("highlight", "")); // Highlighted String
                orderInfo.setCoverUrl(result.optString("full_text", ""));
                orderInfo.setId(result.optString("total_bill_amount", "0"));
                orderInfo.setTitle(result.optString("total_bill_title", "")); // Total Title

                ArrayList<LookupEntry> discounts = new ArrayList<>();

                JSONArray offers = result.optJSONArray("discount_details");
                // Each entry maps amount to the value and title to the key, in server order. If
                // discount_details is missing, offers is null, the length call throws, and the
                // catch below handles it.
                for (int i = 0; i < offers.length(); i++) {
                    LookupEntry discount = new LookupEntry();
                    discount.setValue(offers.optJSONObject(i).optString("amount"));
                    discount.setKey(offers.optJSONObject(i).optString("title"));
                    discounts.add(discount);
                }

                orderInfo.setItems(discounts);

                DiscountDialog discountDialog = new DiscountDialog(owner.fragment.getHostActivity(), orderInfo);
                discountDialog.show();
            } catch (Exception e) {
                // Any parsing or dialog failure is only printed. Progress was already dismissed
                // above, so the screen is simply left idle.
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToast(jsonResponse.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String message) {
        owner.fragment.dismissProgress();
    }
}
