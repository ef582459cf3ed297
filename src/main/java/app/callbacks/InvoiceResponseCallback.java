/*
 * Retrofit callback for an invoice request. On a transport failure it shows the no-internet panel
 * and hides progress, adding a toast only when the cause is an IOException. Any HTTP response goes
 * through ResponseParser to InvoiceResponseParser, which reads the fields held here.
 */
package app.callbacks;

import android.view.View;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.InvoiceActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceResponseCallback implements Callback<ResponseBody> {
    public final InvoiceActivity activity;
    /**
     * Set from the constructor's save argument; when true, a successful parse also clears a
     * matching session and reopens the invoice.
     */
    public final boolean refreshing;

    public InvoiceResponseCallback(InvoiceActivity activity, boolean save) {
        this.activity = activity;
        this.refreshing = save;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.rlNoInternet.setVisibility(View.VISIBLE);
        activity.dismissProgress();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new InvoiceResponseParser(this));
    }
}
