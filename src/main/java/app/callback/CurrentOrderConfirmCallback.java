/*
 * Retrofit callback for the order confirmation sent from CurrentOrderDialogListener2. It reaches
 * the FrgCurrentOrder through owner.order and hands responses to CurrentOrderParser. On failure it
 * dismisses progress and shows the no-internet toast for IO errors.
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

public class CurrentOrderConfirmCallback implements Callback<ResponseBody> {

    public final CurrentOrderDialogListener2 owner;

    public CurrentOrderConfirmCallback(CurrentOrderDialogListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.order.dismissProgress();

        if (t instanceof IOException) {
            ToastHelper.showToastIfText(owner.order.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // The parser reaches the fragment as owner.owner.order through this callback.
        ResponseParser.parseResponse(response, new CurrentOrderParser(this));
    }
}
