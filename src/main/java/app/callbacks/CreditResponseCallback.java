/*
 * Handles the credit list call for DrasafenCreditActivity and shares the activity's loadingMore
 * flag, which tells a paged load from a first load when the call fails.
 */
package app.callbacks;

import com.drasafen.DrasafenCreditActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

/**
 * Network callback for the credit list; the parsed body goes to DrasafenCreditResponseCallback.
 */
public class CreditResponseCallback implements Callback<ResponseBody> {

    public final DrasafenCreditActivity activity;

    public CreditResponseCallback(DrasafenCreditActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The progress dialog is dismissed only when loadingMore is false; the flag is reset
        // either way, so a later request can set it again.
        if (!activity.loadingMore) {
            activity.dismissProgressDialog();
        }
        activity.loadingMore = false;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new DrasafenCreditResponseCallback(this));
    }
}
