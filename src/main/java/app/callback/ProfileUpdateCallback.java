/*
 * Handles the raw reply of a profile update. A transport failure dismisses the host's progress
 * dialog. A reply goes to ResponseParser with a ProfileUpdateResponseHandler.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileUpdateCallback implements Callback<ResponseBody> {

    public final ProfileFragment fragment;

    public ProfileUpdateCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike ProfileCallback, a failure changes no layout. Only an IOException shows the
     * no-internet toast.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileUpdateResponseHandler(this));
    }
}
