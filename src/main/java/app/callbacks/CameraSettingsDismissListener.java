/*
 * Whenever the dialog it is attached to is dismissed, by any means, this sends the registration
 * screen's user to the settings screen to grant camera permission.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.drasafen.RegistrationActivity;

public class CameraSettingsDismissListener implements DialogInterface.OnDismissListener {
    public final RegistrationActivity activity;

    public CameraSettingsDismissListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goToSettingsToGetCameraPermission();
    }
}
