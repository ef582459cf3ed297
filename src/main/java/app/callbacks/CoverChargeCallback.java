/*
 * Retrofit callback for loading cover charges; any HTTP response is parsed by
 * CoverChargeListCallback, which fills the screen.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.CoverChargeActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class CoverChargeCallback implements Callback<ResponseBody> {

    public final CoverChargeActivity activity;

    public CoverChargeCallback(CoverChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // A transport failure of any kind leaves only the no-internet panel visible, hiding the
        // main content and the no-credit panel, after the progress dialog closes.
        activity.dismissProgressDialog();
        activity.llMain.setVisibility(View.GONE);
        activity.llNoCredit.setVisibility(View.GONE);
        activity.rlNoInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CoverChargeListCallback(this));
    }
}
