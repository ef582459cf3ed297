/*
 * Retrofit callback for the registration request of RegistrationActivity. Responses go through
 * ResponseParser to a RegistrationResultParser. On failure it closes the dialog, prints the stack
 * trace, and shows the no-internet toast for network errors.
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

public class RegistrationCallback implements Callback<ResponseBody> {

    public final RegistrationActivity activity;

    public RegistrationCallback(RegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        activity.dismissProgressDialog();

        t.printStackTrace();

        // Retrofit signals network failures with IOException. Only that case shows the toast.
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
                new RegistrationResultParser(this)
        );
    }
}
