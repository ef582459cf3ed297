/*
 * Retrofit callback for a food-court request that carries its fragment and a table id. A delivered
 * response is parsed by ResponseParser into a SeatLayoutResponseCallback, which builds the seat
 * selection dialog. A failure first casts the host activity to HomeActivity to close its progress
 * dialog.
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

public class FoodCourtCallback implements Callback<ResponseBody> {
    public final FoodCourtFragment fragment;
    public final int tableId;

    public FoodCourtCallback(FoodCourtFragment fragment, int tableId) {
        this.fragment = fragment;
        this.tableId = tableId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SeatLayoutResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        // Only an IOException, the type Retrofit uses for network-level failures, shows the
        // no-internet message and calls openNoInternet. Any other throwable ends with just the
        // progress dialog closed.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
            FoodCourtFragment.openNoInternet(fragment);
        }
    }
}
