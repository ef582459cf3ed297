/*
 * Retrofit callback for the partner restaurant request. A transport failure switches the screen to
 * its no-internet view. Every HTTP response goes to ResponseParser with a
 * NearbyRestaurantCallback, which reads this object's activity and reload fields.
 */
package app.callbacks;

import android.view.View;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.drasafen.PartnerRestaurantActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerRestaurantCallback implements Callback<ResponseBody> {
    public final PartnerRestaurantActivity activity;
    /**
     * Passed on to parseGetNearbyRestaurant when the response succeeds.
     */
    public final boolean reload;

    public PartnerRestaurantCallback(PartnerRestaurantActivity partnerRestaurantActivity, boolean reloadList) {
        activity = partnerRestaurantActivity;
        reload = reloadList;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.llMain.setVisibility(View.GONE);
        activity.rlNoInternet.setVisibility(View.VISIBLE);
        // The toast appears only for IOException, which covers network errors; other throwables
        // still switch views but show no message.
        if (t instanceof IOException)
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new NearbyRestaurantCallback(this));
    }
}
