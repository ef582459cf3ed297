/*
 * Turns a parsed saved-orders page into the grouped list of the fragment reached through a
 * SavedOrderCallback owner. Each RESULT entry describes a branch and its saved orders: a header
 * SavedOrder per branch key and one SavedOrder per order_detail row are added to the fragment's
 * ordersByGroup map. That map is then flattened into orders, with positions recording where each
 * group starts. The result path resets the loading image, search box and list before checking that
 * the fragment is still added; the rest, and all of onFailure, runs only while it is added.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.SavedOrder;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class SavedOrderResponseCallback implements ResponseParser.ResponseParserCallback {
    public final SavedOrderCallback owner;

    public SavedOrderResponseCallback(SavedOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        // The progress dialog, shown by loadOrders when no page load was running, is dismissed the
        // same way here.
        if (!owner.fragment.isLoading) {
            owner.fragment.dismissProgressDialog();
        }
        // The app version is saved for every reply, including failures.
        OrderDbHelper.saveAppVersion(json);
        owner.fragment.loadingImage.setVisibility(View.GONE);
        owner.fragment.searchInput.setEnabled(true);
        owner.fragment.listView.setEnabled(true);
        if (owner.fragment.isAdded()) {
            if (success) {
                JSONArray result = json.optJSONArray("RESULT");
                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.optJSONObject(i);
                        SavedOrder savedOrder = new SavedOrder();
                        // totalCount is overwritten for each entry, so the last entry's value is
                        // kept.
                        owner.fragment.totalCount = Integer.parseInt(jsonObject.optString("count_saved_order"));
                        savedOrder.setCount(jsonObject.optString("count_saved_order"));
                        savedOrder.setRestaurantId(jsonObject.optString("restaurant_id"));
                        savedOrder.setRestaurantName(jsonObject.optString("restaurant_name"));
                        savedOrder.setBranchId(jsonObject.optString("branch_id"));
                        savedOrder.setBranchName(jsonObject.optString("branch_name"));
                        savedOrder.setLandmark(jsonObject.optString("branch_landmark"));
                        savedOrder.setCity(jsonObject.optString("branch_city"));
                        savedOrder.setState(jsonObject.optString("branch_state"));
                        savedOrder.setCountry(jsonObject.optString("branch_country"));
                        savedOrder.setZipcode(jsonObject.optString("branch_zipcode"));
                        // On a normal load, a branch key met for the first time gets a new group
                        // headed by the branch SavedOrder, and loadedCount counts such new groups.
                        // On refresh no header is added.
                        if (!owner.refresh && !owner.fragment.ordersByGroup.containsKey(savedOrder.getKey())) {
                            owner.fragment.ordersByGroup.put(savedOrder.getKey(), new ArrayList<>());
                            owner.fragment.ordersByGroup.get(savedOrder.getKey()).add(savedOrder);
                            owner.fragment.loadedCount++;
                        }
                        JSONArray orderDetails = jsonObject.optJSONArray("order_detail");
                        if (orderDetails != null) {
                            for (int k = 0; k < orderDetails.length(); k++) {
                                JSONObject defaultFieldsJson = orderDetails.optJSONObject(k);
                                SavedOrder savedOrder1 = new SavedOrder();
                                savedOrder1.setRestaurantId(savedOrder.getRestaurantId());
                                // Child rows store the header's key in their branch id field,
                                // which ties them to the group.
                                savedOrder1.setBranchId(savedOrder.getKey());
                                savedOrder1.setReferenceId(defaultFieldsJson.optString("save_order_reference_id"));
                                savedOrder1.setOrderId(defaultFieldsJson.optString("order_id"));
                                savedOrder1.setTotalBill(defaultFieldsJson.optString("total_bill"));
                                savedOrder1.setDateTime(defaultFieldsJson.optString("date_time"));
                                savedOrder1.setPrepareMenu(defaultFieldsJson.optString("is_prepare_menu_order"));
                                savedOrder1.setName(defaultFieldsJson.optString("name"));
                                // The else path creates a group without a header, which happens on
                                // refresh for a key not yet in the map.
                                if (owner.fragment.ordersByGroup.containsKey(savedOrder.getKey())) {
                                    owner.fragment.ordersByGroup.get(savedOrder.getKey()).add(savedOrder1);
                                } else {
                                    owner.fragment.ordersByGroup.put(savedOrder.getKey(), new ArrayList<>());
                                    owner.fragment.ordersByGroup.get(savedOrder.getKey()).add(savedOrder1);
                                }
                            }
                        }
                    }
                    // page counts rows requested, e.g. 0 then 10 then 20 after two successful
                    // pages; the search watcher resets it to 0 when the query is cleared.
                    owner.fragment.page = owner.fragment.page + 10;
                    // orders and positions are rebuilt from the whole map each time, so earlier
                    // pages stay in the list; e.g. groups of 3 and 2 rows give positions [0, 3]
                    // and 5 orders. On refresh positions stays empty.
                    owner.fragment.orders.clear();
                    owner.fragment.positions.clear();
                    for (Map.Entry<String, ArrayList<SavedOrder>> entry : owner.fragment.ordersByGroup.entrySet()) {
                        ArrayList<SavedOrder> savedOrders = entry.getValue();
                        if (!owner.refresh) {
                            owner.fragment.positions.add(owner.fragment.orders.size());
                        }
                        owner.fragment.orders.addAll(savedOrders);
                    }
                    if (owner.fragment.orders.size() > 0) {
                        owner.fragment.mainLayout.setVisibility(View.VISIBLE);
                    } else {
                        owner.fragment.mainLayout.setVisibility(View.GONE);
                        // An empty result hides the no-internet view and shows the no-saved-order view.
                        owner.fragment.noInternetLayout.setVisibility(View.GONE);
                        owner.fragment.noSavedOrderView.setVisibility(View.VISIBLE);
                    }
                    // setupAdapter runs for both the filled and the empty case.
                    owner.fragment.setupAdapter();
                } else {
                    // A success without a RESULT array shows the no-saved-order view and ends
                    // loading; mainLayout is not changed here.
                    owner.fragment.noInternetLayout.setVisibility(View.GONE);
                    owner.fragment.noSavedOrderView.setVisibility(View.VISIBLE);
                    owner.fragment.isLoading = false;
                    owner.fragment.listView.setEnabled(true);
                    owner.fragment.searchInput.setEnabled(true);
                }
            } else {
                // 503 shows the restart dialog with the server's or a default message, 509 the
                // mobile-number dialog with fixed texts, and anything else a toast; loading ends
                // in each case.
                if (json.optInt("STATUS") == 503) {
                    ImageUtils.showRestartDialog(owner.fragment.getHostActivity(),
                            json.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)),
                            owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
                } else if (json.optInt("STATUS") == 509) {
                    ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(),
                            owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg),
                            owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
                } else {
                    ToastHelper.showToastIfText(json.optString("MESSAGE"));
                }
                owner.fragment.isLoading = false;
                owner.fragment.listView.setEnabled(true);
                owner.fragment.searchInput.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Only while attached: follows the same dialog rule as onResult, shows the no-internet
        // view, hides the loading image and ends loading.
        if (owner.fragment.isAdded()) {
            if (!owner.fragment.isLoading) {
                owner.fragment.dismissProgressDialog();
            }
            owner.fragment.noInternetLayout.setVisibility(View.GONE);
            owner.fragment.noInternetLayout.setVisibility(View.VISIBLE);
            owner.fragment.loadingImage.setVisibility(View.GONE);
            owner.fragment.isLoading = false;
            owner.fragment.searchInput.setEnabled(true);
            owner.fragment.listView.setEnabled(true);
        }
    }
}
