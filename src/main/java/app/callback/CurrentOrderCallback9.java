/*
 * Retrofit callback for a current-order request. A delivered response goes to ResponseParser with
 * a CurrentOrderActionCallback, which reaches the fragment back through presenter. A transport
 * failure only closes the progress indicator and, for an IOException, shows the no-internet
 * message.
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

public class CurrentOrderCallback9 implements Callback<ResponseBody> {
    public final SaveOrderListener presenter;

    public CurrentOrderCallback9(SaveOrderListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CurrentOrderActionCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        presenter.fragment.dismissProgress();
        // Any other throwable ends silently after the dismiss.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(presenter.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
