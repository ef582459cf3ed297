/*
 * Retrofit callback for an ItemDetailActivity request. On failure it closes the progress dialog
 * and, for an IOException, shows the no-internet toast. Every HTTP response, successful or not,
 * goes to ResponseParser with an ErrorResponseCallback that wraps this instance and so can reach
 * the activity.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ItemDetailCallback2 implements Callback<ResponseBody>
{
    public final ItemDetailActivity activity;

    public ItemDetailCallback2(ItemDetailActivity activity)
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
        ResponseParser.parseResponse(response, new ErrorResponseCallback(this));
    }
}
