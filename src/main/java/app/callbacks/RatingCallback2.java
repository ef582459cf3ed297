/*
 * Retrofit callback for submitting one rating. It keeps the rated item and the value so that
 * RatingResponseCallback2 can store them locally once the reply is parsed.
 */
package app.callbacks;

import com.drasafen.R;
import com.drasafen.RatingActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.model.RatedItem2;
import app.util.ToastHelper;

public class RatingCallback2 implements Callback<ResponseBody> {
    public final RatingActivity activity; public final RatedItem2 rating; public final float ratingValue;
    public RatingCallback2(RatingActivity a, RatedItem2 r, float v) { this.activity=a; this.rating=r; this.ratingValue=v; }
    /**
     * Any failure closes the progress dialog, and an IOException also shows the no-internet toast.
     * Nothing is stored locally on this path.
     */
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.dismissProgressDialog();
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
        }
    }
    @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> p) {
        ResponseParser.parseResponse(p, new RatingResponseCallback2(this));
    }
}
