package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.SavedOrderFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ResponseParser;
import app.util.ToastHelper;

/**
 * Retrofit callback for the saved-order request.
 */
public class SavedOrderCallback implements Callback<ResponseBody> {
    /**
     * This is the fragment whose list, progress and buttons this callback updates.
     */
    public final SavedOrderFragment fragment;
    /**
     * Stored for the response handler; the failure path does not read it.
     */
    public final boolean refresh;

    public SavedOrderCallback(SavedOrderFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A fragment that is no longer added has no host to reach, so the whole failure path is
        // skipped.
        if (fragment.isAdded()) {
            // The progress dialog shown by loadOrders for a first load is dismissed.
            if (!fragment.isLoading) {
                fragment.dismissProgressDialog();
            }
            fragment.loadingImage.setVisibility(View.GONE);
            fragment.noInternetLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            // The loading flag is cleared and the search box and list are re-enabled, so the user
            // can try again.
            fragment.isLoading = false;
            fragment.searchInput.setEnabled(true);
            fragment.listView.setEnabled(true);
            // The no-internet toast is shown only for I/O failures; other throwables fail
            // silently.
            if (t instanceof IOException) {
                ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.message_no_internet));
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseParser.parseResponse(response, new SavedOrderResponseCallback(this));
    }
}
