/*
 * Retrofit callback for the refer-and-earn request of ReferAndEarnFragment. A delivered response
 * goes through ResponseParser to a ReferResponseCallback, and a transport failure only dismisses
 * the fragment's progress.
 */
package app.callback;

import com.drasafen.fragment.ReferAndEarnFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class ReferCallback implements Callback<ResponseBody> {
    public final ReferAndEarnFragment fragment;

    public ReferCallback(ReferAndEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ReferResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgress();
    }
}
