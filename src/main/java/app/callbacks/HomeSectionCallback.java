/*
 * Retrofit callback for the homepage section request of MoreRestaurantActivity. The response goes
 * through ResponseParser to a HomeSectionParser, which fills the activity's grid. A transport
 * failure closes the progress dialog without any message.
 */
package app.callbacks;

import com.drasafen.MoreRestaurantActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class HomeSectionCallback implements Callback<ResponseBody> {

    public final MoreRestaurantActivity activity;

    public HomeSectionCallback(MoreRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        ResponseParser.parseResponse(
                response,
                new HomeSectionParser(this)
        );
    }
}
