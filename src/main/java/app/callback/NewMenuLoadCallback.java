/*
 * Drives the menu load of NewMenuFragment. A failure dismisses the progress dialog and swaps the
 * content for the no-internet state. MenuResponseCallback owns all success and error handling of a
 * response.
 */
package app.callback;

import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;

/**
 * Menu-load {@link Callback}: a failure shows the no-internet layout, a
 * response is handed to {@link MenuResponseCallback}.
 */
public class NewMenuLoadCallback implements Callback<ResponseBody> {
    public final NewMenuFragment fragment;

    public NewMenuLoadCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgressDialog();

        // Only noInternetLayout and mainLayout are made visible; the no-menu view, footer and
        // category block are hidden so they do not show alongside it.
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
        fragment.noMenuFoundView.setVisibility(View.GONE);
        fragment.footerLayout.setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.menu_category_llMain).setVisibility(View.GONE);
        fragment.mainLayout.setVisibility(View.VISIBLE);
        // The refresh control is requested only when the host is a HomeActivity; other hosts get
        // just the layout change.
        if (fragment.getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) fragment.getHostActivity()).showInternetRefresh();
        }
        if (t instanceof IOException) {
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new MenuResponseCallback(this));
    }
}
