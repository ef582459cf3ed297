package app.callbacks;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class PaymentStatusCallback implements Callback<ResponseBody> {

    public final MakeAPaymentActivity activity;
    /**
     * When true, the parsed result always shows the retry dialog, whatever the status outcome.
     */
    public final boolean isRetry;

    public PaymentStatusCallback(MakeAPaymentActivity activity, boolean isRetry) {

        this.activity = activity;
        this.isRetry = isRetry;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        // Only an IOException, Retrofit's network failure, shows the no-internet toast. Other
        // failures only dismiss the dialog.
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
                new PaymentResultCallback(this)
        );
    }
}
