/*
 * Retrofit callback for the ItemDetailActivity cart request. A transport failure closes the
 * progress dialog and clears the session and order branch ids. An IOException also shows the
 * no-internet toast. Any HTTP response is passed through ResponseParser to ItemDetailCartCallback.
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
import app.session.AppPrefs;

public class ItemDetailFailureCallback implements Callback<ResponseBody>
{
    public final ItemDetailActivity activity;

    public ItemDetailFailureCallback(ItemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        activity.dismissProgressDialog();
        // Both ids are cleared before the IOException check, so every throwable type resets them.
        AppPrefs.getInstance(activity).setSessionId("");
        AppPrefs.getInstance(activity).setOrderBranchId("");

        if(t instanceof IOException)
        {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        ResponseParser.parseResponse(response, new ItemDetailCartCallback(this));
    }
}
