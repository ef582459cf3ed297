/*
 * Carries a validated order through the table-order request. A transport failure closes the
 * progress dialog. A reply goes to ResponseParser with a TableOrderResponseHandler, which reads
 * both the fragment and the order from this object.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.session.OrderValidator;
import app.util.ToastHelper;

public class MenuOrderCallback implements Callback<ResponseBody> {

    public final NewMenuFragment fragment;
    public final OrderValidator.ValidOrder order;

    public MenuOrderCallback(NewMenuFragment fragment, OrderValidator.ValidOrder order) {
        this.fragment = fragment;
        this.order = order;
    }

    /**
     * Only IOException shows the no-internet toast; other throwables just close the dialog.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TableOrderResponseHandler(this));
    }
}
