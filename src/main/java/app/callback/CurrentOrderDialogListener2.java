/*
 * Two-button dialog listener for the current-order screen. Negative just closes the dialog;
 * positive closes it, shows a processing message and asks the API to withdraw the user's pending
 * orders, with CurrentOrderConfirmCallback receiving the reply.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;

public class CurrentOrderDialogListener2 implements TwoButtonDialog.IDialog2Buttons
{
	public final FrgCurrentOrder order;

	public CurrentOrderDialogListener2(FrgCurrentOrder order) {
		this.order = order;
	}

	@Override
	public void onNegative(final TwoButtonDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onPositive(final TwoButtonDialog dialog) {
		dialog.dismiss();
		order.showProgress(order.getHostActivity().getResources().getString(R.string.message_table_processing));
		ApiClient.getApiService().withdrawPendingOrdersByUser(ApiParams.buildSessionRefParams()).enqueue(new CurrentOrderConfirmCallback(this));
	}
}
