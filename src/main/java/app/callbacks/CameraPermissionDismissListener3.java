/*
 * Dismiss listener that, however its dialog closes, sends the registration screen on to the
 * settings flow for camera permission.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.drasafen.RegistrationActivity;

public class CameraPermissionDismissListener3 implements DialogInterface.OnDismissListener {
    public final RegistrationActivity activity;

    public CameraPermissionDismissListener3(RegistrationActivity c) {
        this.activity = c;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goToSettingsToGetCameraPermission();
    }
}
