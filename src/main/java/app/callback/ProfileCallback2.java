/*
 * Retrofit callback for a ProfileFragment request. A delivered response is parsed by
 * ResponseParser into a ProfileResponseCallback, and a transport failure dismisses the
 * HomeActivity progress dialog.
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

public class ProfileCallback2 implements Callback<ResponseBody> {
    public final ProfileFragment fragment;

    public ProfileCallback2(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new ProfileResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeActivity) fragment.getHostActivity()).dismissProgressDialog();

        // The no-internet toast appears only for IOException, which Retrofit uses for network
        // failures. Other errors just close the dialog.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
