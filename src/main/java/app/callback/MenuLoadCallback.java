/*
 * Retrofit callback for a menu load started from a MenuItemClickListener, carrying the category id
 * the request was for. A delivered response goes through ResponseParser to a
 * MenuLoadResponseCallback, which reads categoryId back from this object. A transport failure
 * dismisses the progress dialog.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class MenuLoadCallback implements Callback<ResponseBody> {
    public final MenuItemClickListener owner;
    public final String categoryId;

    public MenuLoadCallback(MenuItemClickListener owner, String categoryId) {
        this.owner = owner;
        this.categoryId = categoryId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new MenuLoadResponseCallback(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.fragment.dismissProgressDialog();
        // Only a network-level IOException gets the no-internet toast.
        if (t instanceof IOException) {
            ToastHelper.showToastIfText(owner.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }
}
