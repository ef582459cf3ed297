/*
 * Turns the parsed cover-charge reply into screen state. The available amount and branch name go
 * into text views, and each history entry becomes an Address row for a CoverChargeAdapter. One of
 * three panels is then shown: main list, no credit or no internet. A success without RESULT, or
 * with an empty history, shows no-credit, and a parser failure shows no-internet. On a non-success
 * result only the progress dialog closes and the panels stay as they were.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.CoverChargeAdapter;
import app.api.ResponseParser;
import app.model.Address;

public class CoverChargeListCallback implements ResponseParser.ResponseParserCallback {

    public final CoverChargeCallback parent;

    public CoverChargeListCallback(CoverChargeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String message) {

        Log.e("response", json.toString());
        parent.activity.dismissProgressDialog();

        if (isSuccess) {
            if (json.has("RESULT")) {

                JSONObject jsonResult = json.optJSONObject("RESULT");

                // A missing amount becomes "0", so the total shows a zero amount formatted through
                // rupee_append rather than a blank.
                String strAmount = jsonResult.optString("available_cover_charges_amount", "0");
                parent.activity.tvTotal.setText(String.format(parent.activity.getString(com.drasafen.R.string.rupee_append), strAmount));
                parent.activity.tvRestaurantName.setText(jsonResult.optString("branch_name"));

                // optJSONArray gives null when the history is missing, which is then treated as
                // an empty history.
                JSONArray jsonResultList = jsonResult.optJSONArray("cover_charges_history");
                if (jsonResultList == null) {
                    jsonResultList = new JSONArray();
                }
                ArrayList<Address> addressList = new ArrayList<>();
                for (int counter = 0; counter < jsonResultList.length(); counter++) {

                    JSONObject jsonObject = jsonResultList.optJSONObject(counter);
                    // Address is reused as a row holder: address keeps the amount, zip the expiry
                    // date, country the order date, region the title, and code the
                    // amount-or-percentage flag, defaulting to "0".
                    Address address = new Address();
                    address.setAddress(jsonObject.optString("cover_charges_amount"));
                    address.setZip(jsonObject.optString("expire_date"));
                    address.setCountry(jsonObject.optString("order_date"));
                    address.setRegion(jsonObject.optString("title"));
                    address.setCode(jsonObject.optString("is_amount_or_precentage", "0"));

                    // Each flag is true only for the string "1", case ignored; a missing key
                    // defaults to "0" and so reads as false.
                    String flag = jsonObject.optString("is_recharge_amount", "0");
                    address.setVerified(flag.equalsIgnoreCase("1"));
                    String flags = jsonObject.optString("is_expire_color_applicable", "0");
                    address.setEnabled(flags.equalsIgnoreCase("1"));

                    addressList.add(address);
                }

                // The adapter is set even when the list is empty, which replaces any rows from an
                // earlier load; the header title defaults to "Dt: " when RESULT has no title.
                CoverChargeAdapter adapter = new CoverChargeAdapter(parent.activity, addressList, jsonResult.optString("title", "Dt: "));
                parent.activity.listView.setAdapter(adapter);

                // Panel choice by row count: 0 rows shows no-credit, and any other count shows the
                // main list.
                if (addressList.size() == 0) {
                    parent.activity.llMain.setVisibility(View.GONE);
                    parent.activity.rlNoInternet.setVisibility(View.GONE);
                    parent.activity.llNoCredit.setVisibility(View.VISIBLE);
                } else {
                    parent.activity.llMain.setVisibility(View.VISIBLE);
                    parent.activity.llNoCredit.setVisibility(View.GONE);
                    parent.activity.rlNoInternet.setVisibility(View.GONE);
                }

            } else {
                parent.activity.llMain.setVisibility(View.GONE);
                parent.activity.llNoCredit.setVisibility(View.VISIBLE);
                parent.activity.rlNoInternet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        parent.activity.dismissProgressDialog();
        parent.activity.llMain.setVisibility(View.GONE);
        parent.activity.llNoCredit.setVisibility(View.GONE);
        parent.activity.rlNoInternet.setVisibility(View.VISIBLE);
    }
}
