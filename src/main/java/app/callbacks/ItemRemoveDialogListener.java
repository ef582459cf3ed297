/*
 * Confirms removal of an item from the item detail screen; cancelling only dismisses. On confirm,
 * it logs the removal to analytics unless the screen came from the prepare menu. If this is the
 * last ordered item, it asks the server to delete the cart. Otherwise it drops the pending Realm
 * transaction, deletes the cart order locally and returns itemChanged to the caller.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.drasafen.ItemDetailActivity;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.model.OrderInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

public class ItemRemoveDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final ItemDetailActivity activity;

    public ItemRemoveDialogListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {

        dialog.dismiss();
        // Analytics is skipped for prepare-menu screens; the membership argument is true for a
        // member or trial member, and the member and offer flags count only when they equal "1".
        if (!activity.isFromPrepareMenu) {

            OrderInfo orderinfo = OrderDbHelper.getSelectedBranch();
            AnalyticsHelper.logItemOrderAlt(orderinfo.getRestaurantId(), orderinfo.getId(),
                    orderinfo.getName(), activity.item.getId(), activity.item.getName(),
                    String.valueOf(activity.item.getPrice()),
                    String.valueOf(activity.item.getQuantity()), "",
                    OrderDbHelper.getUserProfile().getUserId(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isMember() ||
                            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTrialMember(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getMemberFlag().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOfferFlag().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()
            );
        }

        // Removing the last ordered item goes through the server.
        if((OrderDbHelper.getOrderedItemsSorted(false).size() == 1) && !activity.isFromPrepareMenu){
            // The progress dialog stays up until ItemRemoveCallback or SessionResponseCallback
            // closes it.
            activity.showProgressDialog(activity.getString(com.drasafen.R.string.message_progress_deleting));

            ApiClient.getApiService()
                    .addOrDeleteCart(ApiParams.buildMethodCallParams(false, "showItemRemoveDialog"))
                    .enqueue(new ItemRemoveCallback(this));

        }else{

            // Cancelling first discards the screen's uncommitted Realm edits before the cart order
            // named by the orderId extra is deleted.
            activity.realm.cancelTransaction();

            Intent intent = new Intent();
            intent.putExtra("itemChanged", true);
            OrderDbHelper.deleteCartOrder(activity.getIntent().getStringExtra("orderId"));
            // RESULT_OK with itemChanged set to true tells the caller that the cart changed.
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        }
    }
}
