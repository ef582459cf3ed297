/*
 * Handles the parsed profile update result. The progress dialog is dismissed and the
 * picture-changed flag cleared on every result. On success the response is applied to the fragment
 * and the local picture file is deleted; otherwise the server MESSAGE is shown as a toast.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ProfileFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ProfileResponseCallback implements ResponseParser.ResponseParserCallback {
    public final ProfileCallback2 owner;

    public ProfileResponseCallback(ProfileCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();

        ProfileFragment.setPicChangedOf(owner.fragment, false);

        if (isSuccess) {
            ProfileFragment.handleUpdateResponseOf(owner.fragment, jsonResponse);
            // The file is deleted only on success, after handleUpdateResponseOf has run. On
            // failure the file at that path is left in place.
            ImageUtils.deleteFile(ProfileFragment.getPicPathOf(owner.fragment));

        } else {
            ToastHelper.showToast(jsonResponse.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
    }
}
