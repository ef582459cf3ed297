/*
 * Builds the order lines for the activity held by the owning PrepareOrderDetailCallback from a
 * parsed order-details response. Each entry of item_details becomes an OrderItem with name, notes,
 * quantity, unit price and line total. Items with step details also get a coloured text of their
 * chosen extras. The loop adds into the activity's shared quantity and totalPrice fields as it
 * goes, then hands the finished list to setAdapter.
 */
package app.callbacks;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.drasafen.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.OrderItem;
import app.util.ToastHelper;
import android.support.v4.content.ContextCompat;

public class OrderDetailsResponseCallback implements ResponseParser.ResponseParserCallback {

    public final PrepareOrderDetailCallback owner;

    public OrderDetailsResponseCallback(PrepareOrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        // The dialog is dismissed before the branch, so it closes on success and error alike.
        owner.activity.dismissProgressDialog();
        if (isSuccess) {
            // The raw array is stored on the activity in itemArray, so code there can read it
            // after this returns.
            owner.activity.itemArray = response.optJSONObject("RESULT").optJSONObject("order_details").optJSONArray("item_details");
            // The bottom and total bars are made visible only when at least one item exists. An
            // empty order leaves them as they were.
            if (owner.activity.itemArray.length() > 0) {
                owner.activity.findViewById(R.id.prepare_order_detail_ll_bottom).setVisibility(View.VISIBLE);
                owner.activity.findViewById(R.id.prepare_order_detail_ll_total).setVisibility(View.VISIBLE);
            }
            ArrayList<OrderItem> orderItemss = new ArrayList<>();
            for (int i = 0; i < owner.activity.itemArray.length(); i++) {
                JSONObject object = owner.activity.itemArray.optJSONObject(i);

                OrderItem orderItem = new OrderItem();
                orderItem.setName(object.optString("name"));
                orderItem.setSpecialNotes(object.optString("special_notes"));
                orderItem.setQuantity(object.optString("quantity"));
                // quantity and totalPrice are added onto the activity's current values and are not
                // reset here. Each quantity must be an integer string, or Integer.parseInt throws
                // NumberFormatException.
                owner.activity.quantity = owner.activity.quantity + Integer.parseInt(object.optString("quantity"));
                JSONArray stepDetails = object.optJSONArray("step_details");
                // An item without steps is priced as base price times quantity; for example, price
                // "2.5" with quantity "3" gives a total of "7.5".
                if (stepDetails.length() == 0) {
                    orderItem.setPrice(object.optString("price"));
                    orderItem.setTotalPrice(Float.parseFloat(orderItem.getPrice()) * Integer.parseInt(orderItem.getQuantity()) + "");
                    orderItem.setAdditionalItems(null);
                    owner.activity.totalPrice = owner.activity.totalPrice + (Float.parseFloat(orderItem.getPrice()) * Integer.parseInt(orderItem.getQuantity()));
                } else {
                    SpannableStringBuilder text = new SpannableStringBuilder();
                    List<String> steps = new ArrayList<>();
                    List<String> extras = new ArrayList<>();
                    float itemPrice = 0;
                    String stepName = "";
                    // An item with steps starts from its base price and adds each step price whose
                    // is_price_applicable is "1". Other steps add nothing.
                    itemPrice = itemPrice + Float.parseFloat(object.optString("price"));

                    for (int j = 0; j < stepDetails.length(); j++) {
                        JSONObject observe = stepDetails.optJSONObject(j);
                        steps.add(observe.optString("step_name"));
                        extras.add(observe.optString("extra_ingredient_name"));
                        if (observe.optString("is_price_applicable").equalsIgnoreCase("1")) {
                            // A missing step price defaults to "0f", which Float.parseFloat reads
                            // as 0.
                            itemPrice = itemPrice + Float.parseFloat(observe.optString("price", "0f"));
                        }
                    }
                    // The stored unit price includes the applied extras. For example, base 100
                    // plus extras 20 and 10 gives 130, and a quantity of 2 adds 260 to totalPrice.
                    orderItem.setPrice(itemPrice + "");

                    orderItem.setTotalPrice(Integer.parseInt(orderItem.getQuantity()) * itemPrice + "");
                    owner.activity.totalPrice = owner.activity.totalPrice + (itemPrice * Integer.parseInt(orderItem.getQuantity()));
                    // Consecutive steps with the same name, compared case-insensitively, are
                    // grouped under one heading. For example, steps Size, Sauce, Sauce with extras
                    // L, A, B give "Size : L" on one line and "Sauce : A, B" on the next.
                    for (int m = 0; m < steps.size(); m++) {
                        if (!stepName.equalsIgnoreCase(steps.get(m))) {
                            // A new step starts on its own line; drop the trailing comma first
                            if (text.length() != 0) {
                                // delete(len-2, len-1) removes only the comma of the trailing ", "
                                // and keeps its space before the line break.
                                text.delete(text.length() - 2, text.length() - 1);
                                text.append("\n");
                            }
                            stepName = steps.get(m);
                            int end = text.length();
                            text.append(steps.get(m)).append(" : ");
                            // Step names get the grey color_959595 span and extras get
                            // color_txt_3A3A3A. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later
                            // out of each span.
                            text.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(owner.activity, R.color.color_959595)), end, text.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        int end = text.length();
                        text.append(extras.get(m)).append(", ");
                        text.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(owner.activity, R.color.color_txt_3A3A3A)), end, text.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    // The same trim is applied to the last group, so the finished text ends in a
                    // space rather than a comma.
                    if (text.length() != 0) {
                        text.delete(text.length() - 2, text.length() - 1);
                    }
                    orderItem.setAdditionalItems(text);
                }

                orderItemss.add(orderItem);
            }

            // The adapter receives the list only after every item has been added to the totals.
            owner.activity.setAdapter(orderItemss);

        } else {
            // On an unsuccessful result only the server MESSAGE is shown; totals and views are
            // left untouched.
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        owner.activity.dismissProgressDialog();
    }
}
