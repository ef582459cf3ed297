/*
 * Retrofit callback for a PartnerRestaurantActivity request tied to one Branch. Failures close the
 * progress dialog and, for an IOException, show the no-internet toast. Every HTTP response is
 * parsed with a SeatLayoutResponseCallback.
 */
package app.callbacks;

import com.drasafen.PartnerRestaurantActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.model.Branch;
import app.util.ToastHelper;

public class PartnerRestaurantCallback2 implements Callback<ResponseBody>
{
    public final PartnerRestaurantActivity activity;
    /**
     * The Branch the request was made for. SeatLayoutResponseCallback receives this instance and
     * so can reach it.
     */
    public final Branch payload;

    public PartnerRestaurantCallback2(PartnerRestaurantActivity activity, Branch payload)
    {
        this.activity = activity;
        this.payload = payload;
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
        ResponseParser.parseResponse(response, new SeatLayoutResponseCallback(this));
    }
}
