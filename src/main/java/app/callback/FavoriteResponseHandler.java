/*
 * Turns a parsed favourites reply into screen state for FavoriteFragment, which it reaches through
 * the owning FavoriteCallback. On success the fragment takes the reply, then the item count
 * decides between the list with its search box and the no-favourite layout. Status 503 and 509
 * open dialogs, and any other failure shows the server message. A parse failure falls back to the
 * no-internet layout.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.FavoriteFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class FavoriteResponseHandler implements ResponseParser.ResponseParserCallback {

    public final FavoriteCallback callback;

    public FavoriteResponseHandler(FavoriteCallback callback) {
        this.callback = callback;
    }

    /**
     * The progress dialog is closed before any branch. The app version is saved from every result,
     * failed ones included.
     */
    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        FavoriteFragment.closeProgressDialog(callback.fragment);
        if (success) {
            // The size check below reads the fragment's favourite list after handleResponse has
            // run on this reply.
            FavoriteFragment.handleResponse(callback.fragment, response);
            // Example: three items show the search box and list and hide both empty layouts. Zero
            // items hide the search box and list and show the no-favourite layout. The no-internet
            // layout is hidden only in the non-empty case.
            if (FavoriteFragment.getFavoriteItems(callback.fragment).size() > 0) {
                FavoriteFragment.getNoFavoriteLayout(callback.fragment).setVisibility(View.GONE);
                FavoriteFragment.getSearchLayout(callback.fragment).setVisibility(View.VISIBLE);
                FavoriteFragment.getMainLayout(callback.fragment).setVisibility(View.VISIBLE);
                FavoriteFragment.getNoInternetLayout(callback.fragment).setVisibility(View.GONE);
                FavoriteFragment.showFavorites(callback.fragment);
            } else {
                FavoriteFragment.getSearchLayout(callback.fragment).setVisibility(View.GONE);
                FavoriteFragment.getMainLayout(callback.fragment).setVisibility(View.GONE);
                FavoriteFragment.getNoFavoriteLayout(callback.fragment).setVisibility(View.VISIBLE);
            }
        } else if (response.optInt("STATUS") == 503) {
            // Status 503 shows the restart dialog with the server's MESSAGE, or with the
            // session-expired text when MESSAGE is absent.
            ImageUtils.showRestartDialog(callback.fragment.getHostActivity(), response.optString("MESSAGE", callback.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), callback.fragment.getHostActivity()
                    .getString(R.string.dialog_session_expire_title));
        } else if (response.optInt("STATUS") == 509) {
            // Status 509 uses the local report-abuse strings and ignores any server message.
            ImageUtils.showMobileNumberDialog(callback.fragment.getHostActivity(), callback.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), callback.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
        OrderDbHelper.saveAppVersion(response);
    }

    /**
     * Same layout change as FavoriteCallback.onFailure, but with no toast.
     */
    @Override
    public void onFailure(String failureMessage) {
        FavoriteFragment.closeProgressDialog(callback.fragment);
        FavoriteFragment.getMainLayout(callback.fragment).setVisibility(View.GONE);
        FavoriteFragment.getNoInternetLayout(callback.fragment).setVisibility(View.VISIBLE);
    }
}
