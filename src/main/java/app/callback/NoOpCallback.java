package app.callback;

import com.drasafen.fragment.ExploreRestaurantFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fire-and-forget callback (no parse, no success handling).
 */
public class NoOpCallback implements Callback<ResponseBody> {

    /**
     * Held but never used; both outcomes are ignored.
     */
    public final ExploreRestaurantFragment fragment;

    public NoOpCallback(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // No UI impact
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // No UI impact
    }
}
