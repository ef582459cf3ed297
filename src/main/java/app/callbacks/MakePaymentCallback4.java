/*
 * Retrofit callback for a MakeAPaymentActivity request. Every HTTP response goes to ResponseParser
 * with a PaymentDetailsResponseCallback. A transport failure of any type only closes the progress
 * dialog and shows no toast.
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class MakePaymentCallback4 implements Callback<ResponseBody>
{
    public final MakeAPaymentActivity activity;

    public MakePaymentCallback4(MakeAPaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        ResponseParser.parseResponse(response, new PaymentDetailsResponseCallback(this));
    }
}
