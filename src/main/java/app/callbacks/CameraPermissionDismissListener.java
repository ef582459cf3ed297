/*
 * Sends the profile-update screen to settings to get camera permission whenever the dialog this
 * listener is attached to closes, whatever closed it.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.drasafen.ProfileUpdateActivity;

public class CameraPermissionDismissListener implements DialogInterface.OnDismissListener {

    public final ProfileUpdateActivity activity;

    public CameraPermissionDismissListener(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goToSettingsToGetCameraPermission();
    }
}
