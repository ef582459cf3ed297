/*
 * Handles the network outcome of a current-order request made from FrgCurrentOrder. A transport
 * failure dismisses the progress indicator and shows the no-internet toast only for an
 * IOException; any other throwable fails silently. Any HTTP response is passed to ResponseParser
 * with a CurrentOrderResponseCallback3, which reads both fields back through this object.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import app.api.ResponseParser;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentOrderCallback6 implements Callback<ResponseBody> {
    public final FrgCurrentOrder fragment;
    /**
     * When true, CurrentOrderResponseCallback3 stops early if the cash_payment status is "0" and
     * only toasts its message.
     */
    public final boolean fromPrepayment;

    public CurrentOrderCallback6(FrgCurrentOrder fragment, boolean fromPrepayment) {
        this.fragment = fragment;
        this.fromPrepayment = fromPrepayment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.fragment.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderResponseCallback3(this));
    }
}
