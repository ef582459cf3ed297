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
            // Local saved orders are loaded only if no data has been shown yet, so a failed
            // refresh keeps what is already listed.
            if (!SavedOrderFragment.isDataLoaded(fragment)) {
                fragment.loadSavedOrders();
            }
            SavedOrderFragment.getProgressView(fragment).setVisibility(View.GONE);
            SavedOrderFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            SavedOrderFragment.getListView(fragment).setVisibility(View.GONE);
            // The loading flag is cleared and both buttons are re-enabled, so the user can try
            // again.
            SavedOrderFragment.setLoading(fragment, false);
            SavedOrderFragment.getRefreshButton(fragment).setEnabled(true);
            SavedOrderFragment.getSaveButton(fragment).setEnabled(true);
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
