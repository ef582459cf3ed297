/*
 * Handles the reply to the removeUserInBranch request that HomeTableResponseCallback enqueues. A
 * transport failure closes HomeActivity's progress dialog, and an IOException also shows the
 * no-internet toast. Any HTTP response goes through ResponseParser to a
 * ReviewOrderResponseCallback2 built on this callback.
 */
package app.callbacks;

import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CheckoutCallback implements Callback<ResponseBody>
{
    /**
     * Chain back to the home handlers: parent.parent.activity reaches the HomeActivity whose
     * dialog and strings are used here.
     */
    public final HomeTableResponseCallback parent;

    public CheckoutCallback(HomeTableResponseCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        parent.parent.activity.dismissProgressDialog();

        if(t instanceof IOException)
        {
            ToastHelper.showToastIfText(parent.parent.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        ResponseParser.parseResponse(response, new ReviewOrderResponseCallback2(this));
    }
}
