/*
 * Handles the profile-update reply for a ProfileUpdateCallback3 request. On success it applies the
 * returned profile, deletes the selected image file and goes to the home screen.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ProfileUpdateFromImageParser implements ResponseParser.ResponseParserCallback {
    public final ProfileUpdateCallback3 parent;

    public ProfileUpdateFromImageParser(ProfileUpdateCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        parent.activity.dismissProgressDialog();
        // The image-selected flag is cleared on both outcomes, so a retry needs a new selection.
        parent.activity.isImgSelected = false;
        if (isSuccess) {
            parent.activity.parseUpdateUserProfile(response);
            // The local file is removed only after the profile data has been applied.
            ImageUtils.deleteFile(parent.activity.selectedFilePath);
            parent.activity.goToHomeActivity();
        } else {
            // On failure the selected file is kept and the user stays on the screen.
            ToastHelper.showToast(response.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialog();
    }
}
