/*
 * Acts on the option picked in the dialog for one row of the order history list, at the stored
 * position. View invoice opens the invoice screen for that row's order code. Reorder either shows
 * a notice or fetches the order's details from the server, and OrderHistoryCallback2 handles the
 * reply.
 */
package app.callback;

import android.content.Intent;
import android.widget.AdapterView;

import com.drasafen.InvoiceActivity;
import com.drasafen.R;
import com.drasafen.fragment.OrderHistoryFragment;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.OkDialog;
import app.dialog.OrderHistoryDialog;
import app.model.Resource;
import app.session.AppPrefs;

public class OrderHistoryItemClick implements OrderHistoryDialog.OnHistoryDialogClick {

    public final OrderHistoryFragment fragment;
    public final int position;
    public final AdapterView listView;

    public OrderHistoryItemClick(OrderHistoryFragment fragment, int position, AdapterView listView) {
        this.fragment = fragment;
        this.position = position;
        this.listView = listView;
    }
    @Override
    public void onViewInvoice() {
        Intent intent = new Intent(fragment.getHostActivity(), InvoiceActivity.class);
        // The row's Resource code serves as the order id for both actions.
        intent.putExtra("orderId", ((Resource) fragment.orderListView.getAdapter().getItem(position)).getCode());
        fragment.startActivity(intent);
    }

    @Override
    public void onReorder() {
        // Reorder is held back when the screen is not open for a table change, no session exists
        // and a reference number is stored. The OK dialog then only tells the user that the
        // manager has not yet confirmed.
        if (!fragment.fromChangeTable && AppPrefs.getInstance(fragment.getHostActivity()).getSessionId().equalsIgnoreCase("")
                && !AppPrefs.getInstance(fragment.getHostActivity()).getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(fragment.getHostActivity(), new DialogDismissListener(this), fragment.getHostActivity().getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), fragment.getHostActivity().getString(R.string.add_item)).show();
        } else {
            // The progress dialog shown here stays up while the detail request runs, and
            // OrderHistoryCallback2 receives the reply.
            fragment.showProgress(fragment.getHostActivity().getString(R.string.message_progress));
            ApiClient.getApiService().getOrderDetail(ApiParams.buildReorderParams(((Resource) fragment.orderListView.getAdapter().getItem(position)).getCode(), true)).enqueue(new OrderHistoryCallback2(this));
        }
    }
}
