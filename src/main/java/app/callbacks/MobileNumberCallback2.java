package app.callbacks;

import com.drasafen.MobileNumberActivity;
import com.drasafen.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

/**
 * Retrofit {@link Callback} for the current-order request. On failure it shows the failure state
 * and, for network errors, a no-internet toast; on response it defers to {@link CurrentOrderCallback}.
 */
public class MobileNumberCallback2 implements Callback<ResponseBody> {
	public final MobileNumberActivity activity;

	public MobileNumberCallback2(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		activity.dismissProgressDialog();
		activity.showCurrentOrderFail();
		// The failure state is shown for every error, and the toast only when the cause is an
		// IOException.
		if (t instanceof IOException) {
			ToastHelper.showToastIfText(activity.getString(R.string.message_no_internet));
		}
	}

	@Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Parsing and all navigation happen in CurrentOrderCallback through this instance's
        // activity.
        ResponseParser.parseResponse(response, new CurrentOrderCallback(this));
    }
}
