/*
 * Finishes a profile update once its reply is parsed, using the fragment held by the owning
 * ProfileUpdateCallback.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ProfileFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ProfileUpdateResponseHandler implements ResponseParser.ResponseParserCallback {

    public final ProfileUpdateCallback callback;

    public ProfileUpdateResponseHandler(ProfileUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        // The picture-changed flag is cleared for every parsed reply, success or not. onFailure
        // leaves it as it was.
        ProfileFragment.setPicChangedOf(callback.fragment, false);
        if (success) {
            ProfileFragment.handleUpdateResponseOf(callback.fragment, response);
            // The picture file at the fragment's path is deleted only after a successful update
            // has been applied; a failed update keeps it.
            ImageUtils.deleteFile(ProfileFragment.getPicPathOf(callback.fragment));
        } else {
            ToastHelper.showToast(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
    }
}
