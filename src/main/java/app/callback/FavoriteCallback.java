/*
 * Receives the raw reply of the favourites request. A transport failure switches the fragment to
 * its no-internet layout. A reply goes to ResponseParser together with a FavoriteResponseHandler,
 * which reaches the fragment through this object.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.FavoriteFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class FavoriteCallback implements Callback<ResponseBody> {

    public final FavoriteFragment fragment;

    public FavoriteCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the progress dialog first, then swaps the main layout for the no-internet one. The
     * toast appears only for IOException, so other throwables change the layout silently.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        FavoriteFragment.closeProgressDialog(fragment);
        FavoriteFragment.getMainLayout(fragment).setVisibility(View.GONE);
        FavoriteFragment.getNoInternetLayout(fragment).setVisibility(View.VISIBLE);
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new FavoriteResponseHandler(this));
    }
}
