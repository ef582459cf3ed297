/*
 * Retrofit callback for OffersFragment. A response goes to ResponseParser with an
 * OffersParseCallback that holds this object. A failure dismisses progress, hides the tabs,
 * search, offers list and empty view, and shows only the no-internet layout.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.OffersFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class OffersCallback implements Callback<ResponseBody> {
    public final OffersFragment fragment;

    public OffersCallback(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
        // The same hide-and-show set is applied in OffersParseCallback.onFailure.
        fragment.menuTabs.setVisibility(View.GONE);
        fragment.searchLayout.setVisibility(View.GONE);
        fragment.offersList.setVisibility(View.GONE);
        fragment.emptyOffersView.setVisibility(View.GONE);
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
        // The layout change happens for every failure; the toast appears only for IOException.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OffersParseCallback(this));
    }
}
