/*
 * Retrofit callback for CityListActivity's city list request. Every HTTP response goes to
 * ResponseParser with a CityListResponseHandler, which reaches the activity through this object. A
 * transport failure hides the main layout and shows the no-internet panel.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.CityListActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CityListCallback implements Callback<ResponseBody> {

    public final CityListActivity activity;

    public CityListCallback(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Progress is dismissed before the layouts are swapped so the no-internet panel is not
        // left under a spinner.
        activity.dismissProgressDialog();
        activity.llMain.setVisibility(View.GONE);
        activity.rlNoInternet.setVisibility(View.VISIBLE);

        // The toast appears only for IOException; other throwables show just the panel.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CityListResponseHandler(this));
    }
}
