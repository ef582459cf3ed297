/*
 * Handles the raw reply of a menu search started from a SearchTextListener, and keeps the query
 * text that was sent. A failure puts the search bar back to idle by hiding the progress view and
 * showing the search icon. A reply goes to ResponseParser with a MenuSearchResponseHandler, which
 * reads the owner and the query from here.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.NoConnectivityException;
import app.api.ResponseParser;
import app.util.ToastHelper;

public class MenuSearchCallback implements Callback {

    public final SearchTextListener owner;
    /**
     * The query as it was sent. The response handler filters with this value, not with the search
     * box's current text.
     */
    public final String query;

    public MenuSearchCallback(SearchTextListener owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        owner.fragment.dismissProgressDialog();
        owner.progressView.setVisibility(View.GONE);
        owner.searchIcon.setVisibility(View.VISIBLE);
        // Only NoConnectivityException shows the no-internet toast; other errors just restore the
        // search icon.
        if (t instanceof NoConnectivityException) {
            ToastHelper.showToastIfText(owner.fragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseParser.parseResponse(response, new MenuSearchResponseHandler(this));
    }
}
