/*
 * Retrofit callback for ReferAndEarnFragment. A transport failure only closes the progress
 * indicator, and a received response goes to ResponseParser with a VerifyEmailResponseCallback2
 * that gets this object as owner.
 */
package app.callback;

import com.drasafen.fragment.ReferAndEarnFragment;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferAndEarnCallback implements Callback<ResponseBody> {
    public final ReferAndEarnFragment fragment;

    public ReferAndEarnCallback(ReferAndEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new VerifyEmailResponseCallback2(this));
    }
}
