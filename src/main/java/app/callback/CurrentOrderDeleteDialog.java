/*
 * Handles the two buttons of the dialog that confirms removing one item from the current order.
 * Cancel only closes the dialog. Confirm logs the item for analytics, except in the prepare-menu
 * flow. When the item is the only one left, confirm then asks the server to delete the cart, and
 * CurrentOrderCallback8 and CurrentOrderResponse finish the work. Otherwise it deletes just this
 * item from the local order store and tells the fragment to refresh.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.model.ItemDetails;
import app.model.OrderInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

public class CurrentOrderDeleteDialog implements TwoButtonDialog.IDialog2Buttons {

    public final FrgCurrentOrder fragment;
    public final ItemDetails item;

    public CurrentOrderDeleteDialog(FrgCurrentOrder fragment, ItemDetails item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        // Analytics are logged only outside the prepare-menu flow. getSelectedBranch must not
        // return null here; a missing table is logged with an empty table id.
        if (!fragment.fromPrepareMenu) {
            OrderInfo info = OrderDbHelper.getSelectedBranch();
            // For analytics the venue counts as a food court when either the food-court or the
            // cinema without-branch preference is set.
            boolean isFoodcourt = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch();
            AnalyticsHelper.logItemOrderAlt(info.getName(), info.getId(), info.getShortAddress(), item.getLabel(), item.getImageUrl(), String.valueOf(item.getCount()), String.valueOf(item.getPrice2()), "", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null ? AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId() : "", isFoodcourt, AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"), (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()));
        }
        // The size check comes before any local delete. With one item left outside prepare-menu,
        // the server request replaces the local delete, and the progress dialog stays up until the
        // callback closes it.
        if (OrderDbHelper.getOrderedItemsSorted(false).size() == 1 && !fragment.fromPrepareMenu) {
            fragment.showProgress(fragment.getHostActivity().getString(R.string.message_progress_deleting));
            ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(false, "showItemRemoveDialog")).enqueue(new CurrentOrderCallback8(this));
        } else {
            new Intent().putExtra("itemChanged", true);
            // The item's subtitle is the key of the row to delete. CurrentOrderItemClick passes
            // the same value as orderId when the item is opened.
            OrderDbHelper.deleteCartOrder(item.getSubtitle());
            // Passing true makes the fragment reload its order data after the local delete.
            fragment.onOrderDataChanged(true);
        }
    }
}
