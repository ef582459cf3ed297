/*
 * Retrofit callback for the credit-offers request. It passes any HTTP response to ResponseParser
 * with a CreditOffersParser. On a transport failure it switches the screen to its no-internet
 * panel.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.RestaurantCreditActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class CreditOffersCallback implements Callback<ResponseBody> {
    public final RestaurantCreditActivity activity;

    public CreditOffersCallback(RestaurantCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new CreditOffersParser(CreditOffersCallback.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // When loadingMore is set, the request was a follow-up page load, so the dialog is left
        // alone. The flag is then cleared so another page can be requested.
        if(!activity.loadingMore) {
            activity.dismissProgressDialog();
        }
        activity.loadingMore = false;
        // Exactly one of the three panels ends up visible, here the no-internet one.
        activity.llMain.setVisibility(View.GONE);
        activity.llNoCredit.setVisibility(View.GONE);
        activity.rlNoInternet.setVisibility(View.VISIBLE);
    }
}
