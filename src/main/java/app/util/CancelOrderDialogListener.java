/*
 * Handles the cancel-order confirmation dialog. Negative only closes it; positive closes it, shows
 * the cancel-loading message on the footer view and sends the reference-number removal request,
 * whose reply ReviewOrRatingCallback handles.
 */
package app.util;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

public class CancelOrderDialogListener implements TwoButtonDialog.IDialog2Buttons {
    public final NewMenuFooterView view;

    public CancelOrderDialogListener(NewMenuFooterView base) {
        this.view = base;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        view.showProgressWithMessage(view.getContext().getResources().getString(R.string.message_cancel_order_loading));
        // Progress is shown before the request is queued, so the callback and its handler can
        // always dismiss it, on failure as well as on a reply.
        ApiClient.getApiService().removeUserTokenReferenceNo(ApiParams.buildRequestRefParams()).enqueue(new ReviewOrRatingCallback(this));
    }
}
