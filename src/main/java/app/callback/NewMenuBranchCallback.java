/*
 * Retrofit callback for NewMenuFragment's branch request. A response goes to BranchInfoParser,
 * which stores the branch or food court data. onFailure takes no action.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

public class NewMenuBranchCallback implements Callback<ResponseBody> {

    public final NewMenuFragment fragment;

    public NewMenuBranchCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new BranchInfoParser(this));
    }

}
