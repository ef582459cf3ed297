/*
 * Retrofit callback for a current-order request. The response body is handed to ResponseParser
 * with a CurrentOrderResponseCallback2. A failure dismisses the fragment's progress dialog and
 * shows the no-internet toast for IO errors only.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CurrentOrderCallback3 implements Callback<ResponseBody> {

    public final FrgCurrentOrder orderFragment;

    public CurrentOrderCallback3(FrgCurrentOrder orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        orderFragment.dismissProgress();

        // Throwables other than IOException close the progress dialog silently.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(orderFragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ResponseParser.parseResponse(response, new CurrentOrderResponseCallback2(this));
    }
}
