/*
 * Confirmation dialog handler on the prepared order screen. Cancel only dismisses the dialog, and
 * confirm asks the server to delete the saved order.
 */
package app.callbacks;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;

import com.drasafen.PrepareOrderDetailActivity;
import com.drasafen.R;

public class PrepareOrderDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final PrepareOrderDetailActivity activity;
    public PrepareOrderDialogListener(PrepareOrderDetailActivity a) { this.activity=a; }
    @Override public void onNegative(TwoButtonDialog d) { d.dismiss(); }
    @Override public void onPositive(TwoButtonDialog d) {
        d.dismiss();
        // Progress is shown before the call is enqueued, and the request and response callbacks
        // close it.
        activity.showProgressDialog(activity.getString(R.string.message_progress));
        // The order id and the is_prepare_menu_order flag come from the intent that opened the
        // screen.
        ApiClient.getApiService().deleteSaveOrder(ApiParams.buildPrepareOrderParams(
                activity.getIntent().getStringExtra("orderId"),
                activity.getIntent().getStringExtra("is_prepare_menu_order"))).enqueue(new PrepareOrderRequestCallback(PrepareOrderDialogListener.this));
    }
}
