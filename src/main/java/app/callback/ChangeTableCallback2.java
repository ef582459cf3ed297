/*
 * Handles the outcome of a Retrofit call made for ChangeTableFragment. A received response is
 * passed to ResponseParser together with a ChangeTableParseCallback, which reaches the fragment
 * through this object's fragment field. A transport failure stops scanning, shows HomeActivity's
 * refresh control and the fragment's no-internet screen.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ChangeTableFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ChangeTableCallback2 implements Callback<ResponseBody> {
    public final ChangeTableFragment fragment;
    public ChangeTableCallback2(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The host activity must be a HomeActivity, or the cast on the next line throws.
        fragment.stopScanning();
        ((HomeActivity) fragment.getHostActivity()).showRefresh();
        fragment.showNoInternetScreen();
        // The no-internet toast is shown only for IOException failures and only while the fragment
        // is attached. The three screen updates above still run in every case.
        if (t instanceof IOException && fragment.isAdded()) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ChangeTableParseCallback(this));
    }
}
