/*
 * Receives the result of the prepaid-orders request for FrgPrepaidOrders. A transport failure
 * stops the progress indicator, reveals the root view and leaves one of the no-internet or
 * no-order layouts visible. Any HTTP response goes to ResponseParser, whose result reaches
 * PrepaidOrdersResponseCallback; that callback gets to the fragment through this object.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.FrgPrepaidOrders;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * retrofit2.Callback for FrgPrepaidOrders.
 */
public class PrepaidOrdersCallback implements Callback<ResponseBody> {

    public final FrgPrepaidOrders fragment;

    public PrepaidOrdersCallback(FrgPrepaidOrders fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
        fragment.rootView.setVisibility(View.VISIBLE);
        // An IOException means the network call itself failed, so the user sees a no-internet
        // toast and layout; any other throwable is shown as the empty-orders state.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getString(R.string.message_no_internet));
            fragment.mainLayout.setVisibility(View.GONE);
            fragment.noOrderLayout.setVisibility(View.GONE);
            fragment.noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.mainLayout.setVisibility(View.GONE);
            fragment.noOrderLayout.setVisibility(View.VISIBLE);
            fragment.noInternetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new PrepaidOrdersResponseCallback(this));
    }
}
