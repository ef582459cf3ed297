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
 * Handles one page of the order history response.
 */
public class OrderHistoryResponseCallback implements ResponseParser.ResponseParserCallback {
    public final OrderHistoryCallback host;

    public OrderHistoryResponseCallback(OrderHistoryCallback host) {
        this.host = host;
    }

    @Override
    public void onResult(JSONObject jObj, boolean ok, String statusMessage) {
        // During load-more no full-screen progress dialog was shown, so only the footer loading
        // view is hidden.
        if (!OrderHistoryFragment.isLoadingMore(this.host.fragment)) {
            this.host.fragment.dismissProgress();
        }
        // The app version is saved from every response, whether or not it succeeded.
        OrderDbHelper.saveAppVersion(jObj);
        OrderHistoryFragment.getLoadingView(this.host.fragment).setVisibility(View.GONE);
        OrderHistoryFragment.getListView(this.host.fragment).setEnabled(true);
        if (ok) {
            // Orders are saved under the current page index, and the adapter is refreshed for that
            // same page. The page index must not change in between.
            OrderDbHelper.saveOrders(jObj.optJSONArray("RESULT"), OrderHistoryFragment.getPageIndex(this.host.fragment));
            OrderHistoryFragment.setTotalCount(this.host.fragment, jObj.optInt("ORDER_COUNT"));
            OrderHistoryFragment.refreshAdapter(this.host.fragment, OrderHistoryFragment.getPageIndex(this.host.fragment));
            // This return skips resetting the load-more flag on success, so it stays set after a
            // successful page load.
            return;
        }
        if (jObj.optInt("STATUS") == 503) {
            ImageUtils.showRestartDialog(this.host.fragment.getHostActivity(), jObj.optString("MESSAGE", this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), this.host.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
        } else if (jObj.optInt("STATUS") == 509) {
            ImageUtils.showMobileNumberDialog(this.host.fragment.getHostActivity(), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), this.host.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            ToastHelper.showToastIfText(jObj.optString("MESSAGE"));
        }
        OrderHistoryFragment.setLoadingMore(this.host.fragment, false);
    }

    @Override
    public void onFailure(String err) {
        if (!OrderHistoryFragment.isLoadingMore(this.host.fragment)) {
            this.host.fragment.dismissProgress();
        }
        // A parse failure shows the no-internet layout instead of the list.
        OrderHistoryFragment.getMainLayout(this.host.fragment).setVisibility(View.GONE);
        OrderHistoryFragment.getNoInternetLayout(this.host.fragment).setVisibility(View.VISIBLE);
        OrderHistoryFragment.getLoadingView(this.host.fragment).setVisibility(View.GONE);
        OrderHistoryFragment.setLoadingMore(this.host.fragment, false);
        OrderHistoryFragment.getListView(this.host.fragment).setEnabled(true);
    }
}
