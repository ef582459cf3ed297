/*
 * Retrofit callback for the current-order request. A response body goes to ResponseParser with an
 * OrderResponseCallback2 wrapping this object, which then reaches the fragment through the order
 * field; a transport failure only hides progress.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class CurrentOrderCallback4 implements Callback<ResponseBody>
{
	public final FrgCurrentOrder order;

	public CurrentOrderCallback4(FrgCurrentOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		ResponseParser.parseResponse(response, new OrderResponseCallback2(this));
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		order.dismissProgress();
		// Only IOException failures, which Retrofit uses for network problems, show the
		// no-internet toast; other failures are silent.
		if (t instanceof IOException) {
			ToastHelper.showToastIfText(order.getHostActivity().getString(R.string.message_no_internet));
		}
	}

}
