/*
 * Retrofit callback for a request made with a Truecaller profile on the mobile number screen. On
 * failure it hides progress, adding a no-internet toast only for an IOException. Any response is
 * parsed with OtpResponseCallback2, which is handed this callback and so can reach the activity
 * and profile.
 */
package app.callbacks;

import app.api.ResponseParser;
import app.util.ToastHelper;

import com.truecaller.android.sdk.TrueProfile;
import com.drasafen.MobileNumberActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrueProfileCallback implements Callback<ResponseBody> {
    public final MobileNumberActivity activity;
    /**
     * This class never reads the profile itself; it is held for the response parser.
     */
    public final TrueProfile profile;

    public TrueProfileCallback(MobileNumberActivity activity, TrueProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new OtpResponseCallback2(this));
    }
}
