/*
 * Retrofit callback for the landmark list request. Responses go to ResponseParser with a
 * CityListResponseHandler2 bound to this callback. On failure it closes the progress dialog, hides
 * the main layout, shows the no-internet layout, and adds a toast when the cause is an
 * IOException.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.LandMarkListActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class LandMarkCallback implements Callback<ResponseBody> {
    public final LandMarkListActivity activity;

    public LandMarkCallback(LandMarkListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // The layout swap happens for every kind of failure; only the toast depends on
        // IOException, so any other throwable shows the no-internet layout without a message.
        activity.dismissProgressDialog();
        activity.llMain.setVisibility(View.GONE);
        activity.rlNoInternet.setVisibility(View.VISIBLE);

        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CityListResponseHandler2(this));
    }

}
