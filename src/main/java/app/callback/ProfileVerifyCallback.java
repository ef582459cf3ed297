/*
 * Receives the result of the profile email-verification request for ProfileFragment. A transport
 * failure only dismisses the progress dialog of the host, which must be a HomeActivity. Any HTTP
 * response goes through ResponseParser to ProfileVerifyResponseCallback, which reaches the
 * fragment through this object.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ProfileFragment;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * retrofit2 callback for profile email verification API.
 */
public class ProfileVerifyCallback implements Callback<ResponseBody> {

    public final ProfileFragment fragment;

    public ProfileVerifyCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileVerifyResponseCallback(this));
    }
}
