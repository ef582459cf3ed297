/*
 * Turns the parsed prepaid-orders JSON into a list of OrderItem for FrgPrepaidOrders. On success
 * it reads two arrays under RESULT and builds items for served entries first, then unserved ones,
 * and hands the combined list to showOrders. An item's unit price is its base price plus every
 * step price flagged as applicable, and its total is that price times the integer quantity. Step
 * options become styled multi-line text that groups consecutive entries of the same step. A failed
 * result shows the server MESSAGE and the empty-orders layout, and a parser failure shows the
 * no-internet layout.
 */
package app.callback;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import android.support.v4.content.ContextCompat;

import com.drasafen.R;
import com.drasafen.fragment.FrgPrepaidOrders;

import app.api.ResponseParser;
import app.model.OrderItem;
import app.util.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ResponseParserCallback for FrgPrepaidOrders.
 */
public class PrepaidOrdersResponseCallback implements ResponseParser.ResponseParserCallback {

    public final PrepaidOrdersCallback owner;

    public PrepaidOrdersResponseCallback(PrepaidOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean success, String message) {
        // Progress is dismissed before branching, so it stops for both a successful and an
        // unsuccessful result.
        owner.fragment.dismissProgress();
        if (success) {
            owner.fragment.rootView.setVisibility(View.VISIBLE);

            // Served and unserved entries come from two sibling arrays under RESULT; the list
            // built below holds all served items before any unserved one.
            JSONArray orderServedDetails = jsonObject.optJSONObject("RESULT").optJSONArray("serverd_order");
            JSONArray orderUnServedDetails = jsonObject.optJSONObject("RESULT").optJSONArray("unserverd_order");

            ArrayList<OrderItem> orderItems = new ArrayList<>();

            // Process served orders
            for (int i = 0; i < orderServedDetails.length(); i++) {
                JSONObject orderDetail = orderServedDetails.optJSONObject(i);
                OrderItem orderItem = new OrderItem();
                orderItem.setName(orderDetail.optString("name"));   //Product Name
                orderItem.setSpecialNotes(orderDetail.optString("special_notes"));  //Remarks
                orderItem.setQuantity(orderDetail.optString("quantity"));  //Quantity
                // The served flag is the only field that differs between this loop and the
                // unserved loop below, so any change to how items are built must be made in both.
                orderItem.setServed(1);  //1: Order Served, 0: Order Unserved

                JSONArray orderStepItems = orderDetail.optJSONArray("step_details");
                // With no step details, the item's price is the raw price string and it carries no
                // additional-items text.
                if (orderStepItems.length() == 0) {
                    orderItem.setPrice(orderDetail.optString("price")); //Price
                    // Price must parse as a float and quantity as an int, or parsing throws. For
                    // example, price "12.5" and quantity "3" give a total of "37.5".
                    orderItem.setTotalPrice("" + Float.parseFloat(orderItem.getPrice()) * Integer.parseInt(orderItem.getQuantity())); // TotalPrice
                    orderItem.setAdditionalItems((SpannableStringBuilder) null); //Additional Items
                } else {
                    //Create String for additional Items
                    SpannableStringBuilder additionalOptions = new SpannableStringBuilder();
                    ArrayList<String> stepNameList = new ArrayList<>();
                    ArrayList<String> extraIngredientList = new ArrayList<>();
                    // The running unit price starts at the base price and grows by each applicable
                    // step price.
                    float additionalPrice = Float.parseFloat(orderDetail.optString("price"));
                    JSONObject orderStepDetail;

                    //Collecting step names and extra ingredients
                    for (int j = 0; j < orderStepItems.length(); j++) {
                        orderStepDetail = orderStepItems.optJSONObject(j);
                        stepNameList.add(orderStepDetail.optString("step_name"));
                        extraIngredientList.add(orderStepDetail.optString("extra_ingredient_name"));

                        //Calculating Additional Price
                        if (orderStepDetail.optString("is_price_applicable").equalsIgnoreCase("1")) {
                            // Only steps whose is_price_applicable is "1" (in any case) add to the
                            // price, and a missing step price falls back to "0f", which
                            // Float.parseFloat reads as 0. For example, base 100 with an
                            // applicable step of 20 and an unflagged step of 5 gives 120.
                            additionalPrice = additionalPrice + Float.parseFloat(orderStepDetail.optString("price", "0f"));
                        }
                    }
                    orderItem.setPrice("" + additionalPrice); //price
                    // With that 120 and quantity 2, the stored total is "240.0", because
                    // concatenating a float keeps a decimal part.
                    orderItem.setTotalPrice("" + (additionalPrice * Integer.parseInt(orderItem.getQuantity()))); //totalprice

                    //Adding step name and extra_ingredient list to display
                    String tempStepName = "";
                    // Consecutive entries with the same step name, compared ignoring case, share
                    // one line; a step name that comes back after a different one starts a new
                    // line.
                    for (int j = 0; j < stepNameList.size(); j++) {
                        if (!tempStepName.equalsIgnoreCase(stepNameList.get(j))) {
                            if (additionalOptions.length() != 0) {
                                // Before a new step line, the comma of the trailing ", " is
                                // removed, leaving its space, and a newline is appended. For
                                // example, Size/Large, Size/Extra, Sauce/Mayo give "Size : Large,
                                // Extra \nSauce : Mayo ".
                                additionalOptions.delete(additionalOptions.length() - 2, additionalOptions.length() - 1);
                                additionalOptions.append("\n");
                            }
                            tempStepName = stepNameList.get(j);
                            int start = additionalOptions.length();
                            additionalOptions.append(stepNameList.get(j)).append(" : ");
                            // The step label, including " : ", is coloured grey; the span covers
                            // the text between the length before and the length after the append.
                            additionalOptions.setSpan(new ForegroundColorSpan(ContextCompat.getColor(owner.fragment.getActivity(), R.color.color_959595)), start, additionalOptions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        int start = additionalOptions.length();
                        additionalOptions.append(extraIngredientList.get(j)).append(", ");
                        // Each option name, with its ", ", gets the darker text colour.
                        additionalOptions.setSpan(new ForegroundColorSpan(ContextCompat.getColor(owner.fragment.getActivity(), R.color.color_txt_3A3A3A)), start, additionalOptions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (additionalOptions.length() != 0) {
                        // Removes the final comma the same way. This branch always has at least
                        // one step, so the text ends with a space and not a comma.
                        additionalOptions.delete(additionalOptions.length() - 2, additionalOptions.length() - 1); //last comma
                    }
                    orderItem.setAdditionalItems(additionalOptions);
                }
                orderItems.add(orderItem);
            }

            // Process unserved orders
            for (int i = 0; i < orderUnServedDetails.length(); i++) {
                JSONObject orderDetail = orderUnServedDetails.optJSONObject(i);
                OrderItem orderItem = new OrderItem();
                orderItem.setName(orderDetail.optString("name"));   //Product Name
                orderItem.setSpecialNotes(orderDetail.optString("special_notes"));  //Remarks
                orderItem.setQuantity(orderDetail.optString("quantity"));  //Quantity
                // Built the same way as the served loop, except that served is set to 0; keep the
                // two loops matched when changing either one.
                orderItem.setServed(0);  //1: Order Served, 0: Order Unserved

                JSONArray orderStepItems = orderDetail.optJSONArray("step_details");
                if (orderStepItems.length() == 0) {
                    orderItem.setPrice(orderDetail.optString("price")); //Price
                    orderItem.setTotalPrice("" + Float.parseFloat(orderItem.getPrice()) * Integer.parseInt(orderItem.getQuantity())); // TotalPrice
                    orderItem.setAdditionalItems((SpannableStringBuilder) null); //Additional Items
                } else {
                    //Create String for additional Items
                    SpannableStringBuilder additionalOptions = new SpannableStringBuilder();
                    ArrayList<String> stepNameList = new ArrayList<>();
                    ArrayList<String> extraIngredientList = new ArrayList<>();
                    float additionalPrice = Float.parseFloat(orderDetail.optString("price"));
                    JSONObject orderStepDetail;

                    //Collecting step names and extra ingredients
                    for (int j = 0; j < orderStepItems.length(); j++) {
                        orderStepDetail = orderStepItems.optJSONObject(j);
                        stepNameList.add(orderStepDetail.optString("step_name"));
                        extraIngredientList.add(orderStepDetail.optString("extra_ingredient_name"));

                        //Calculating Additional Price
                        if (orderStepDetail.optString("is_price_applicable").equalsIgnoreCase("1")) {
                            additionalPrice = additionalPrice + Float.parseFloat(orderStepDetail.optString("price", "0f"));
                        }
                    }
                    orderItem.setPrice("" + additionalPrice); //price
                    orderItem.setTotalPrice("" + (additionalPrice * Integer.parseInt(orderItem.getQuantity()))); //totalprice

                    //Adding step name and extra_ingredient list to display
                    String tempStepName = "";
                    for (int j = 0; j < stepNameList.size(); j++) {
                        if (!tempStepName.equalsIgnoreCase(stepNameList.get(j))) {
                            if (additionalOptions.length() != 0) {
                                additionalOptions.delete(additionalOptions.length() - 2, additionalOptions.length() - 1);
                                additionalOptions.append("\n");
                            }
                            tempStepName = stepNameList.get(j);
                            int start = additionalOptions.length();
                            additionalOptions.append(stepNameList.get(j)).append(" : ");
                            additionalOptions.setSpan(new ForegroundColorSpan(ContextCompat.getColor(owner.fragment.getActivity(), R.color.color_959595)), start, additionalOptions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        int start = additionalOptions.length();
                        additionalOptions.append(extraIngredientList.get(j)).append(", ");
                        additionalOptions.setSpan(new ForegroundColorSpan(ContextCompat.getColor(owner.fragment.getActivity(), R.color.color_txt_3A3A3A)), start, additionalOptions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (additionalOptions.length() != 0) {
                        additionalOptions.delete(additionalOptions.length() - 2, additionalOptions.length() - 1); //last comma
                    }
                    orderItem.setAdditionalItems(additionalOptions);
                }
                orderItems.add(orderItem);
            }

            // Display orders
            owner.fragment.showOrders(orderItems);
        } else {
            // On an unsuccessful result, the MESSAGE from the JSON is shown as a toast, and the
            // empty-orders layout replaces the list.
            ToastHelper.showToastIfText(jsonObject.optString("MESSAGE"));
            owner.fragment.rootView.setVisibility(View.VISIBLE);
            owner.fragment.mainLayout.setVisibility(View.GONE);
            owner.fragment.noOrderLayout.setVisibility(View.VISIBLE);
            owner.fragment.noInternetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A parser failure is shown like a lost connection: the no-internet layout is the only one
        // of the three left visible.
        owner.fragment.dismissProgress();
        owner.fragment.rootView.setVisibility(View.VISIBLE);
        owner.fragment.mainLayout.setVisibility(View.GONE);
        owner.fragment.noOrderLayout.setVisibility(View.GONE);
        owner.fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
