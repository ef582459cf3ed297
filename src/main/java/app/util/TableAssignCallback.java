/*
 * Retrofit callback for the table-assignment request. On failure it hides the footer progress and
 * shows the no-internet toast only for an IOException. Every HTTP response goes to ResponseParser
 * with a TableAssignResponseHandler that reads the view from this callback.
 */
package app.util;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import java.io.IOException;

import app.api.ResponseParser;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TableAssignCallback implements Callback<ResponseBody> {

    public final NewMenuFooterView view;

    public TableAssignCallback(NewMenuFooterView base) {
        this.view = base;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(view.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new TableAssignResponseHandler(this));
    }
}
