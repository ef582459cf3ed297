/*
 * Retrofit callback for a registration request of RegistrationActivity. Responses are parsed by
 * ResponseParser and given to a RegistrationRetrofitResultParser. A failure closes the progress
 * dialog and shows a toast when the cause is a network error.
 */
package app.callbacks;

import com.drasafen.R;
import com.drasafen.RegistrationActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class RegistrationRetrofitCallback implements Callback<ResponseBody> {

    public final RegistrationActivity activity;

    public RegistrationRetrofitCallback(RegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        // Retrofit reports network failures as IOException. Other throwables close the dialog with
        // no message.
        if (t instanceof IOException) {

            ToastHelper.showToastIfText(
                    activity.getString(R.string.message_no_internet)
            );
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        ResponseParser.parseResponse(
                response,
                new RegistrationRetrofitResultParser(this)
        );
    }
}
