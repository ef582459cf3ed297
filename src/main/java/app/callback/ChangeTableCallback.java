/*
 * Retrofit callback for the change-table request. A response goes to ChangeTableParser. A
 * transport failure stops scanning, shows the refresh control and the no-internet screen, and adds
 * a toast for IO errors.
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

public class ChangeTableCallback implements Callback<ResponseBody> {

    public final ChangeTableFragment fragment;

    public ChangeTableCallback(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable thr) {
        // The cast assumes the host is a HomeActivity; any other host would throw
        // ClassCastException here.
        fragment.stopScanning();
        ((HomeActivity) fragment.getHostActivity()).showRefresh();
        fragment.showNoInternetScreen();
        if (thr instanceof IOException) {
            // The toast is shown only while the fragment is still added.
            if (fragment.isAdded()) {
                ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ResponseParser.parseResponse(response, new ChangeTableParser(this));
    }
}
