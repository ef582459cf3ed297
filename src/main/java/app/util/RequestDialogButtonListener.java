/*
 * Positive button of the request dialog. With a network it shows progress and enqueues the order
 * request, whose reply flows through TokenRequestCallback and then TokenResponseHandler. Without a
 * network it toasts the no-internet text. The negative button does nothing.
 */
package app.util;

import com.drasafen.R;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.session.NetworkChecker;

public class RequestDialogButtonListener implements TwoButtonDialog.IDialog2Buttons {
    public final MoreOptionsListener owner;

    public RequestDialogButtonListener(MoreOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(TwoButtonDialog twoButtonDialog) {
        if (NetworkChecker.isNetworkAvailable()) {
            owner.view.showProgressWithMessage(owner.view.getContext().getString(R.string.message_progress_requesting));
            // The progress shown above is hidden by TokenRequestCallback on a transport failure
            // and by TokenResponseHandler once the reply is parsed.
            ApiClient.getApiService().requestOrder(ApiParams.buildMembersParams()).enqueue(new TokenRequestCallback(this));
        } else
            ToastHelper.showToast(owner.view.getContext().getString(R.string.message_no_internet));
    }

    @Override
    public void onNegative(TwoButtonDialog twoButtonDialog) {
    }

}
