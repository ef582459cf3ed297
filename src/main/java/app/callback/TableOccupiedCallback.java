/*
 * Retrofit callback for the table request of TableOccupiedFragment. Responses go through
 * ResponseParser to a TableOccupiedResponseHandler that uses this callback's fragment. Transport
 * failures dismiss the progress dialog on the host, which must be a HomeActivity because it is
 * cast to one. They also toast a no-internet message when the cause is an IOException.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.TableOccupiedFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class TableOccupiedCallback implements Callback<ResponseBody> {

    public final TableOccupiedFragment fragment;

    public TableOccupiedCallback(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TableOccupiedResponseHandler(TableOccupiedCallback.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
