/*
 * Handles the two buttons of the confirm-order dialog for a validated order. Positive dismisses
 * the dialog and, when the order has items, does one of two things. It may start a new cart
 * session and ask the server to add the cart, with ReviewOrderRetrofitCallback receiving the
 * reply. Otherwise it restores the items locally and opens the review screen on top of its parent
 * stack. Negative only dismisses the dialog.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.OrderValidator;

import com.drasafen.PrepareOrderDetailActivity;
import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;

import android.support.v4.app.TaskStackBuilder;

public class ConfirmOrderDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final PrepareOrderDetailActivity activity;
    public final OrderValidator.ValidOrder order;

    public ConfirmOrderDialogListener(PrepareOrderDetailActivity activity, OrderValidator.ValidOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();

        // An order with no items does nothing beyond closing the dialog.
        if (order.getItems().length() > 0) {
            // A fresh session and a server call happen only when nothing is stored locally and no
            // session id exists yet; otherwise the stored cart is reused without a network call.
            if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && AppPrefs.getInstance(activity).getSessionId().equalsIgnoreCase("")) {
                AppPrefs.getInstance(activity).createSessionId();
                AppPrefs.getInstance(activity).setOrderBranchId(activity.getIntent().getStringExtra("branchId"));

                activity.showProgressDialog(activity.getString(R.string.message_progress_adding_to_order));

                ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail"))
                        .enqueue(new ReviewOrderRetrofitCallback(this));
            } else {
                OrderDbHelper.restoreSavedItems(order.getItems());

                final Intent reviewIntent = new Intent(activity, ReviewOrderActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("message", order.getMessage());
                reviewIntent.putExtras(bundle);

                // Adding the intent with its parent stack lets Back from the review screen return
                // through the parent activities declared for it.
                final TaskStackBuilder activityBuilder = TaskStackBuilder.create((Context) activity);
                activityBuilder.addNextIntentWithParentStack(reviewIntent);
                activityBuilder.startActivities();
            }
        }
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }
}
