/*
 * Retrofit callback for the home-page request of ExploreRestaurantFragment. Responses go to
 * ResponseParser with a HomeDataCallback that holds this object, and that callback fills the
 * fragment's sections. On a transport failure it closes the host's progress dialog. For an
 * IOException only, it also toasts and switches the fragment to its no-internet state.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ExploreRestaurantFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ExploreRestaurantCallback2 implements Callback<ResponseBody> {
    public final ExploreRestaurantFragment fragment;

    public ExploreRestaurantCallback2(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new HomeDataCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity)fragment.getHostActivity()).dismissProgressDialog();
        // The host must be a HomeActivity for the cast above. Other throwables leave the screen as
        // it is.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
            ExploreRestaurantFragment.callShowNoInternet(fragment);
        }
    }
}
