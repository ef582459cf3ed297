/*
 * Receives the Retrofit reply to a NewMenuFooterView's seat layout request. It hands any HTTP
 * response to ResponseParser with a SeatLayoutResponseCallback, which hides the progress
 * indicator.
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

public class SeatLayoutCallback implements Callback<ResponseBody> {
    public final NewMenuFooterView menuFooter;

    public SeatLayoutCallback(NewMenuFooterView menuFooter) {
        this.menuFooter = menuFooter;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        menuFooter.dismissProgress();
        // Only an IOException, which Retrofit reports for network failures, shows the no-internet
        // message. Other errors just hide the progress indicator.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(menuFooter.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SeatLayoutResponseCallback(SeatLayoutCallback.this));
    }
}
