/*
 * Handles the profile-update reply for a ProfileUpdateCallback2 request. On success it applies the
 * profile, deletes the selected file and moves to the home screen.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ProfileUpdateParser implements ResponseParser.ResponseParserCallback {
    public final ProfileUpdateCallback2 parent;

    public ProfileUpdateParser(ProfileUpdateCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        parent.activity.dismissProgressDialog();
        // The flag is cleared whatever the result.
        parent.activity.isImgSelected = false;
        if (isSuccess) {
            parent.activity.parseUpdateUserProfile(response);
            // The file is deleted only after a successful update has been parsed.
            ImageUtils.deleteFile(parent.activity.selectedFilePath);
            parent.activity.goToHomeActivity();
        } else {
            // A failed update shows the server message and keeps the selected file.
            ToastHelper.showToast(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialog();
    }
}
