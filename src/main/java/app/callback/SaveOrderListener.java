/*
 * Saves the current order under the name typed into the save dialog. It shows a progress message
 * on FrgCurrentOrder, then enqueues savePrepareOrder with parameters built from that name, and
 * leaves the reply to CurrentOrderCallback9, which receives this listener.
 */
package app.callback;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.SaveOrderDialog;
import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

/**
 * SaveOrderDialogListener implementation for FrgCurrentOrder.
 */
public class SaveOrderListener implements SaveOrderDialog.SaveOrderDialogListener {

    public final FrgCurrentOrder fragment;

    public SaveOrderListener(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(String orderName) {
        fragment.showProgress(fragment.getHostActivity().getResources().getString(R.string.message_progress_save_order));
        ApiClient.getApiService().savePrepareOrder(ApiParams.buildOrderPlaceParams(orderName))
                .enqueue(new CurrentOrderCallback9(this));
    }
}
