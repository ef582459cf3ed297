/*
 * Receives the result of the cinema seat-map request started from ExploreRestaurantFragment. It
 * keeps the selected table so that, after a seat is picked, SeatSelectionListener can log the
 * table and submit the branch selection for it. Failures dismiss the host's progress dialog, and
 * only an IOException also shows a no-internet toast.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ExploreRestaurantFragment;

import app.api.ResponseParser;
import app.model.Product;
import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * retrofit2.Callback for the cinema seat-map load.
 */
public class SeatMapCallback implements Callback<ResponseBody> {

    public final ExploreRestaurantFragment fragment;
    /**
     * Not read here; it reaches SeatSelectionListener through SeatMapResponseCallback.
     */
    public final Product table;

    public SeatMapCallback(ExploreRestaurantFragment fragment, Product table) {
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SeatMapResponseCallback(this));
    }
}
