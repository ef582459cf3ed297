/*
 * Handles the raw reply of the profile request. A transport failure dismisses the host's progress
 * dialog and shows the no-internet layout. A reply goes to ResponseParser with a
 * ProfileInfoResponseHandler, which reaches the fragment through this object.
 */
package app.callback;

import android.view.View;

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

public class ProfileCallback implements Callback<ResponseBody> {

    public final ProfileFragment fragment;

    public ProfileCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every failure brings up the no-internet layout, but only IOException shows the toast. The
     * host activity must be a HomeActivity for the cast.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
        ProfileFragment.getNoInternetLayoutOf(fragment).setVisibility(View.VISIBLE);
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileInfoResponseHandler(this));
    }
}
