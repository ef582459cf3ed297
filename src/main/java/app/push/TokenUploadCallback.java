/*
 * Retrofit callback for the token upload request: each HTTP response, successful or not, is passed
 * to ResponseParser.parseResponse along with a new TokenResponseCallback that records the result.
 */
package app.push;

import com.drasafen.gcm.MyFirebaseInstanceIDService;

import app.api.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenUploadCallback implements Callback<ResponseBody> {
    public final MyFirebaseInstanceIDService service;

    public TokenUploadCallback(MyFirebaseInstanceIDService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A fresh TokenResponseCallback is made for each response and is linked back to this
        // object.
        ResponseParser.parseResponse(response, new TokenResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
