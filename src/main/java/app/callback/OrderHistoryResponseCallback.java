package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.OrderHistoryFragment;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

import org.json.JSONObject;

/**
 * Applies a parsed order-history response to OrderHistoryFragment, reached through host.fragment.
 * It always stores app version data from the response, hides the loading view and enables the
 * list. On success it saves RESULT for the current pageIndex, records ORDER_COUNT as totalCount
 * and refreshes the adapter for that page. Otherwise it shows a dialog for STATUS 503 or 509, or
 * toasts MESSAGE, and clears loadingMore. A parse failure shows the no-internet layout like
 * OrderHistoryCallback.onFailure.
 */
public class OrderHistoryResponseCallback implements ResponseParser.ResponseParserCallback {
    public final OrderHistoryCallback host;

    public OrderHistoryResponseCallback(OrderHistoryCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(JSONObject jObj, boolean ok, String statusMessage) {
        // Progress is dismissed only for a first load; while a further page is loading, the
        // loading view is what shows activity.
        if (!this.host.fragment.loadingMore) {
            this.host.fragment.dismissProgress();
        }
        // Runs before the ok check, so app version data is saved even from an error response.
        OrderDbHelper.saveAppVersion(jObj);
        this.host.fragment.loadingView.setVisibility(View.GONE);
        this.host.fragment.orderListView.setEnabled(true);
        if (ok) {
            // Saving happens before updateAdapter, which receives the same pageIndex. totalCount
            // defaults to 0 when ORDER_COUNT is missing.
            OrderDbHelper.saveOrderHistory(jObj.optJSONArray("RESULT"), this.host.fragment.pageIndex);
            this.host.fragment.totalCount = jObj.optInt("ORDER_COUNT");
            this.host.fragment.updateAdapter(this.host.fragment.pageIndex);
            // The success path returns before the reset below, so loadingMore stays as it was. The
            // tab listener and RefreshOrderHistoryRunnable also clear it.
            return;
        }
        if (jObj.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(this.host.fragment.getHostActivity(), jObj.optString("MESSAGE", this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
        } else if (jObj.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(this.host.fragment.getHostActivity(), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            ToastHelper.showToastIfText(jObj.optString("MESSAGE"));
        }
        // Cleared only on the error paths, after the dialog or toast.
        this.host.fragment.loadingMore = false;
    }

    @Override
    public void onFailure(String err) {
        if (!this.host.fragment.loadingMore) {
            this.host.fragment.dismissProgress();
        }
        this.host.fragment.mainLayout.setVisibility(View.GONE);
        this.host.fragment.noInternetLayout.setVisibility(View.VISIBLE);
        this.host.fragment.loadingView.setVisibility(View.GONE);
        this.host.fragment.loadingMore = false;
        this.host.fragment.orderListView.setEnabled(true);
    }
}
