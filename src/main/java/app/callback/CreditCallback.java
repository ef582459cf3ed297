/*
 * Retrofit callback for the credit request of a CreditFragment. A transport failure switches the
 * fragment to its no-internet layout and clears its loading flag. Any HTTP response goes to
 * ResponseParser with a CreditResponseHandler, which reaches the same fragment through this
 * callback.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.CreditFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CreditCallback implements Callback<ResponseBody> {

    public final CreditFragment fragment;

    public CreditCallback(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // CreditScrollListener sets the loading flag for page loads, which use the loading gif
        // instead of the progress indicator. So progress is dismissed only when that flag is
        // clear.
        if (!CreditFragment.isLoading(fragment)) {
            CreditFragment.dismissProgress(fragment);
        }
        CreditFragment.mainLayoutOf(fragment).setVisibility(View.GONE);
        CreditFragment.noInternetLayoutOf(fragment).setVisibility(View.VISIBLE);
        CreditFragment.loadingGifOf(fragment).setVisibility(View.GONE);
        CreditFragment.setLoading(fragment, false);
        // Only an IOException, which Retrofit raises for network errors, adds a toast; other
        // throwables just leave the no-internet layout shown.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The handler keeps this callback as its owner, so both act on one fragment instance.
        ResponseParser.parseResponse(response, new CreditResponseHandler(CreditCallback.this));
    }
}
