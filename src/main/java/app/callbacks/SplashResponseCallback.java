/*
 * Retrofit callback for a splash screen request: each HTTP response goes to ResponseParser with a
 * SessionParseCallback built around this object.
 */
package app.callbacks;

import app.api.ResponseParser;

import com.drasafen.SplashActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashResponseCallback implements Callback<ResponseBody> {
    public final SplashActivity activity;

    public SplashResponseCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SessionParseCallback(this));
    }

    /**
     * A transport failure is ignored, leaving the splash screen as it is with no message.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
