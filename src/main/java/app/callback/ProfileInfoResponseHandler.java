/*
 * Applies a parsed profile reply to ProfileFragment, reached through the owning ProfileCallback.
 * Every reply, successful or not, hides the no-internet layout and shows the scroll view. Success
 * hands the JSON to the fragment, and failure shows the server message.
 */
package app.callback;

import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ProfileFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.util.ToastHelper;

public class ProfileInfoResponseHandler implements ResponseParser.ResponseParserCallback {

    public final ProfileCallback callback;

    public ProfileInfoResponseHandler(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        ProfileFragment.getNoInternetLayoutOf(callback.fragment).setVisibility(View.GONE);
        ProfileFragment.getScrollViewOf(callback.fragment).setVisibility(View.VISIBLE);
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        if (success) {
            try {
                // The false argument is passed as it stands. Any exception while applying the
                // reply is printed and dropped, and the scroll view stays visible.
                ProfileFragment.handleProfileResponseOf(callback.fragment, response, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
    }

    /**
     * Only a parse or transport failure brings back the no-internet layout; the scroll view is
     * left as it was.
     */
    @Override
    public void onFailure(String failureMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        ProfileFragment.getNoInternetLayoutOf(callback.fragment).setVisibility(View.VISIBLE);
    }
}
