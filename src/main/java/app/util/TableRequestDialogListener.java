/*
 * Confirms a table request from the footer view. On positive it dismisses the dialog. If
 * prepayment is "0" and confirmed items already exist, it stops with a complete-your-order toast.
 * Otherwise it shows progress and sends the session reference-removal request, which
 * ConfirmedOrdersCallback handles.
 */
package app.util;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

public class TableRequestDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final NewMenuFooterView view;

    public TableRequestDialogListener(NewMenuFooterView base) {
        this.view = base;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        // Any stored value other than "0" skips the confirmed-items check and goes straight to the
        // request. For example, "1" with 2 confirmed items still sends it.
        if (!AppPrefs.getInstance(view.getContext()).getPrepaymentApplicable().equalsIgnoreCase("0")) {

        } else if(OrderDbHelper.countConfirmedItems() > 0) {
            ToastHelper.showToastIfText(view.getContext().getString(R.string.message_please_complete_your_order));
            return;
        }


        view.showProgressWithMessage(view.getContext().getResources().getString(R.string.message_table_processing));
        ApiClient.getApiService().removeUserTokenReferenceNo(ApiParams.buildSessionRefParams()).enqueue(new ConfirmedOrdersCallback(this));
    }
}
