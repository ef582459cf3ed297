/*
 * Receives the reply to a call started from MobileNumberActivity and passes the parsed result to
 * QrOrderCallback, which reads the activity through this object's mobileActivity field.
 */
package app.callbacks;

import com.drasafen.MobileNumberActivity;
import com.drasafen.R;

import app.util.ToastHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class MobileNumberCallback implements Callback<ResponseBody> {

    public final MobileNumberActivity mobileActivity;

    public MobileNumberCallback(MobileNumberActivity mobileActivity) {
        this.mobileActivity = mobileActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new QrOrderCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On any transport failure the dialog is closed and the fail state is shown, so the screen
        // never stays in its loading state. The toast is added only for IOException.
        mobileActivity.dismissProgressDialog();
        mobileActivity.showCurrentOrderFail();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(mobileActivity.getString(R.string.message_no_internet));
        }
    }
}
