package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.OrderHistoryFragment;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the network outcome of an order-history page request. On failure it swaps the main
 * layout for the no-internet layout, hides the loading view, clears loadingMore and enables the
 * list again. It shows the no-internet toast only for an IOException. Any HTTP response goes to
 * ResponseParser with an OrderHistoryResponseCallback, which reads the fragment through this
 * object.
 */
public class OrderHistoryCallback implements Callback<ResponseBody> {
    public final OrderHistoryFragment fragment;

    public OrderHistoryCallback(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The progress indicator is dismissed only for a first load. When a further page was
        // loading (loadingMore true), only the loading view is hidden below.
        if (!this.fragment.loadingMore) {
            this.fragment.dismissProgress();
        }
        this.fragment.mainLayout.setVisibility(View.GONE);
        this.fragment.noInternetLayout.setVisibility(View.VISIBLE);
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.loadingMore = false;
        this.fragment.orderListView.setEnabled(true);
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OrderHistoryResponseCallback(this));
    }
}
