/*
 * Handles the order-items response for an order-history row chosen through OrderHistoryItemClick,
 * which it reaches as owner.owner. An empty item list deletes the stored order for that row.
 * Otherwise the items are kept on the fragment and, depending on fromChangeTable, either stored
 * for a table change or handed to validateAndAddOrder. Progress is dismissed first on every path.
 */
package app.callback;

import com.drasafen.fragment.OrderHistoryFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.Resource;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

public class OrderHistoryResponseHandler implements ResponseParser.ResponseParserCallback {

    public final OrderHistoryCallback2 owner;

    public OrderHistoryResponseHandler(OrderHistoryCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean status, String message) {
        owner.owner.fragment.dismissProgress();
        if (status) {
            // selectedItems is overwritten before the check, so an empty or missing list also
            // replaces the fragment's previous items.
            owner.owner.fragment.selectedItems = jsonObject.optJSONObject("RESULT").optJSONArray("order_item");
            if (owner.owner.fragment.selectedItems == null || owner.owner.fragment.selectedItems.length() == 0) {
                ToastHelper.showToast(jsonObject.optString("MESSAGE"));
                // Here the row is read from the item click's listView, while below it is read from
                // the fragment's orderListView; both use the clicked position.
                OrderDbHelper.deleteOrder(((Resource) owner.owner.listView.getItemAtPosition(owner.owner.position)).getCode());
            } else {
                owner.owner.fragment.branchId = ((Resource) owner.owner.fragment.orderListView.getAdapter().getItem(owner.owner.position)).getSubtitle();
                if (owner.owner.fragment.fromChangeTable) {
                    AppPrefs.getInstance(owner.owner.fragment.getHostActivity()).setOrderFromTable(owner.owner.fragment.selectedItems.toString());
                    // A row with isHidden set stores the prepayment, prepayment-table and
                    // cash-and-carry preferences before createTableAndStart(false); other rows
                    // only call checkNetworkAndRefresh.
                    if (((Resource) owner.owner.fragment.orderListView.getAdapter().getItem(owner.owner.position)).isHidden()) {
                        AppPrefs.getInstance(owner.owner.fragment.getHostActivity()).setPrepaymentApplicable("1");
                        AppPrefs.getInstance(owner.owner.fragment.getHostActivity()).setPrepaymentTable("1");
                        AppPrefs.getInstance(owner.owner.fragment.getHostActivity()).setCashAndCarry(true);
                        owner.owner.fragment.createTableAndStart(false);
                    } else {
                        owner.owner.fragment.checkNetworkAndRefresh();
                    }
                } else {
                    owner.owner.fragment.validateAndAddOrder();
                }
            }
        } else {
            ToastHelper.showToastIfText(jsonObject.optString("message"));
        }
    }

    @Override
    public void onFailure(String message) {
        owner.owner.fragment.dismissProgress();
    }
}
