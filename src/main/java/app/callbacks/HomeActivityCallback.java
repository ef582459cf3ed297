/*
 * Retrofit callback for a request made from HomeActivity. A transport failure closes the progress
 * dialog and, if it is an IOException, shows the no-internet toast. Every HTTP response,
 * successful or not, is handed to ResponseParser with a HomeTableResponseCallback, which applies
 * the table, branch and order data.
 */
package app.callbacks;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class HomeActivityCallback implements Callback<ResponseBody>
{
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        activity.dismissProgressDialog();

        if(t instanceof IOException)
        {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        ResponseParser.parseResponse(response, new HomeTableResponseCallback(this));
    }
}
