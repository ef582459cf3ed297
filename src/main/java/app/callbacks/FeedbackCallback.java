/*
 * Retrofit callback for the feedback submission: a reply that arrives goes to ResponseParser with
 * a FeedbackParseCallback that keeps this object, while a failed call only closes the progress
 * dialog.
 */
package app.callbacks;

import com.drasafen.FeedbackActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class FeedbackCallback implements Callback<ResponseBody> {
    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.activity.dismissProgressDialog();
        // Only an IOException, which Retrofit reports for network trouble, adds the no-internet
        // toast; any other throwable closes the dialog with no message.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(this.activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new FeedbackParseCallback(this));
    }
}
