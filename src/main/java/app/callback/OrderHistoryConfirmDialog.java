/*
 * Handles the confirm dialog for reordering a past order from the history screen. On confirm, an
 * order with at least one item takes one of two paths. When the local order is empty and no
 * session exists, it opens a new session and first adds to the cart on the server;
 * CurrentOrderItemCallback and ReviewOrderResponse then finish, reading fragment and order from
 * this object. Otherwise it restores the items locally and opens the review screen straight away.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.fragment.OrderHistoryFragment;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.OrderValidator;
import android.support.v4.app.TaskStackBuilder;

public class OrderHistoryConfirmDialog implements TwoButtonDialog.IDialog2Buttons {

    public final OrderHistoryFragment fragment;
    public final OrderValidator.ValidOrder order;

    public OrderHistoryConfirmDialog(OrderHistoryFragment fragment, OrderValidator.ValidOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        // An order with no items only closes the dialog.
        if (order.getItems().length() > 0) {
            if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && AppPrefs.getInstance(fragment.getHostActivity()).getSessionId().equalsIgnoreCase("")) {
                // The new session id and the branch are saved before the request is sent.
                // CurrentOrderItemCallback and ReviewOrderResponse clear the id again if the
                // request fails.
                AppPrefs.getInstance(fragment.getHostActivity()).createSessionId();
                AppPrefs.getInstance(fragment.getHostActivity()).setOrderBranchId(fragment.branchId);
                fragment.showProgress(fragment.getHostActivity().getString(R.string.message_progress_adding_to_order));
                ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail")).enqueue(new CurrentOrderItemCallback(this));
            } else {
                // When items or a session already exist, the old order's items are restored into
                // the local store without a server call.
                OrderDbHelper.restoreSavedItems(order.getItems());
                Intent intent = new Intent(fragment.getHostActivity(), ReviewOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("message", order.getMessage());
                intent.putExtras(bundle);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(fragment.getHostActivity());
                // addNextIntentWithParentStack places the review screen's declared parent
                // activities beneath it, so Back leads to them.
                stackBuilder.addNextIntentWithParentStack(intent);
                stackBuilder.startActivities();
            }
        }
    }
}
