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

/**
 * Builds the saved-order list from one page of the response, grouping orders under their branch
 * key.
 */
public class SavedOrderResponseCallback implements ResponseParser.ResponseParserCallback {
    public final SavedOrderCallback owner;

    public SavedOrderResponseCallback(SavedOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        // Loading is started if it was not running; it is cleared on failure paths and on a null
        // RESULT.
        if (!owner.fragment.isLoading()) {
            owner.fragment.startLoading();
        }
        OrderDbHelper.saveAppVersion(json);
        owner.fragment.getProgressView().setVisibility(View.GONE);
        owner.fragment.getSearchButton().setEnabled(true);
        owner.fragment.getListView().setEnabled(true);
        // Views are reset before this check, but results are applied only while the fragment is
        // attached.
        if (owner.fragment.isAdded()) {
            if (success) {
                JSONArray result = json.optJSONArray("RESULT");
                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.optJSONObject(i);
                        SavedOrder savedOrder = new SavedOrder();
                        // count_saved_order must parse as an integer or parseInt throws; the count
                        // is overwritten by each entry, so the last one wins.
                        owner.fragment.setSavedCount(Integer.parseInt(jsonObject.optString("count_saved_order")));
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
                        // On refresh no header entry is inserted, and the group may then hold only
                        // its orders.
                        if (!owner.refresh && !owner.fragment.getGroupedOrders().containsKey(savedOrder.getKey())) {
                            owner.fragment.getGroupedOrders().put(savedOrder.getKey(), new ArrayList<>());
                            owner.fragment.getGroupedOrders().get(savedOrder.getKey()).add(savedOrder);
                            owner.fragment.addBranchGroup();
                        }
                        JSONArray orderDetails = jsonObject.optJSONArray("order_detail");
                        if (orderDetails != null) {
                            for (int k = 0; k < orderDetails.length(); k++) {
                                JSONObject defaultFieldsJson = orderDetails.optJSONObject(k);
                                SavedOrder savedOrder1 = new SavedOrder();
                                savedOrder1.setRestaurantId(savedOrder.getRestaurantId());
                                savedOrder1.setBranchId(savedOrder.getKey());
                                savedOrder1.setReferenceId(defaultFieldsJson.optString("save_order_reference_id"));
                                savedOrder1.setOrderId(defaultFieldsJson.optString("order_id"));
                                savedOrder1.setTotalBill(defaultFieldsJson.optString("total_bill"));
                                savedOrder1.setDateTime(defaultFieldsJson.optString("date_time"));
                                savedOrder1.setPrepareMenu(defaultFieldsJson.optString("is_prepare_menu_order"));
                                savedOrder1.setName(defaultFieldsJson.optString("name"));
                                // Orders join their branch's existing list or start a new one, so
                                // pages append to the same group.
                                if (owner.fragment.getGroupedOrders().containsKey(savedOrder.getKey())) {
                                    owner.fragment.getGroupedOrders().get(savedOrder.getKey()).add(savedOrder1);
                                } else {
                                    owner.fragment.getGroupedOrders().put(savedOrder.getKey(), new ArrayList<>());
                                    owner.fragment.getGroupedOrders().get(savedOrder.getKey()).add(savedOrder1);
                                }
                            }
                        }
                    }
                    // The page limit grows by 10 after each successful page, e.g. 10 becomes 20.
                    owner.fragment.setPageLimit(owner.fragment.getPageLimit() + 10);
                    // Items and section starts are rebuilt from all groups, in the map's iteration
                    // order.
                    owner.fragment.getItems().clear();
                    owner.fragment.getSectionStarts().clear();
                    for (Map.Entry<String, ArrayList<SavedOrder>> entry : owner.fragment.getGroupedOrders().entrySet()) {
                        ArrayList<SavedOrder> savedOrders = entry.getValue();
                        // On refresh no section starts are recorded.
                        if (!owner.refresh) {
                            owner.fragment.getSectionStarts().add(owner.fragment.getItems().size());
                        }
                        owner.fragment.getItems().addAll(savedOrders);
                    }
                    if (owner.fragment.getItems().size() > 0) {
                        owner.fragment.getContentLayout().setVisibility(View.VISIBLE);
                    } else {
                        owner.fragment.getContentLayout().setVisibility(View.GONE);
                        // An empty result hides the no-data view and shows the empty layout.
                        owner.fragment.getNoDataView().setVisibility(View.GONE);
                        owner.fragment.getEmptyLayout().setVisibility(View.VISIBLE);
                    }
                    owner.fragment.refreshAdapter();
                } else {
                    owner.fragment.getNoDataView().setVisibility(View.GONE);
                    owner.fragment.getEmptyLayout().setVisibility(View.VISIBLE);
                    owner.fragment.setLoading(false);
                    owner.fragment.getListView().setEnabled(true);
                    owner.fragment.getSearchButton().setEnabled(true);
                }
            } else {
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
                owner.fragment.setLoading(false);
                owner.fragment.getListView().setEnabled(true);
                owner.fragment.getSearchButton().setEnabled(true);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        if (owner.fragment.isAdded()) {
            if (!owner.fragment.isLoading()) {
                owner.fragment.startLoading();
            }
            owner.fragment.getNoDataView().setVisibility(View.GONE);
            owner.fragment.getErrorView().setVisibility(View.VISIBLE);
            owner.fragment.getProgressView().setVisibility(View.GONE);
            owner.fragment.setLoading(false);
            owner.fragment.getSearchButton().setEnabled(true);
            owner.fragment.getListView().setEnabled(true);
        }
    }
}
