/*
 * Retrofit callback for the invoice request of InvoiceActivity. A response is parsed by
 * ResponseParser and handed to an InvoiceResultCallback, which decides whether to download the PDF
 * or reuse a local copy. A transport failure closes the dialog, with a toast for network errors.
 */
package app.callbacks;

import com.drasafen.InvoiceActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class InvoiceCallback implements Callback<ResponseBody> {

    public final InvoiceActivity activity;

    public InvoiceCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        // Only IOException, the type Retrofit uses for network failures, produces the no-internet
        // toast.
        if (t instanceof IOException) {

            ToastHelper.showToastIfText(
                    activity.getString(R.string.message_no_internet)
            );
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        ResponseParser.parseResponse(
                response,
                new InvoiceResultCallback(this)
        );
    }
}
