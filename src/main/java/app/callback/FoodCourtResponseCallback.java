/*
 * Retrofit callback for a food-court request. It hands a delivered response to ResponseParser with
 * a FoodCourtResponseHandler that owns this object, and on transport failure it dismisses the
 * HomeActivity progress dialog.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.FoodCourtFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class FoodCourtResponseCallback implements Callback<ResponseBody> {
    public final FoodCourtFragment fragment;

    public FoodCourtResponseCallback(FoodCourtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new FoodCourtResponseHandler(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        // The no-internet toast and FoodCourtFragment.openNoInternet are reached only for an
        // IOException. Other failures leave just the dismissed progress dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
            FoodCourtFragment.openNoInternet(fragment);
        }
    }
}
