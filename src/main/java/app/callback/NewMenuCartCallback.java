/*
 * Retrofit callback for NewMenuFragment's menu request. The response is parsed by
 * NewMenuCartParser. A failure dismisses the progress dialog and shows the no-internet toast when
 * the throwable is an IOException.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class NewMenuCartCallback implements Callback<ResponseBody> {

    public final NewMenuFragment fragment;

    public NewMenuCartCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgressDialog();

        // Non-IO failures only close the progress dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ResponseParser.parseResponse(response, new NewMenuCartParser(this));
    }
}
