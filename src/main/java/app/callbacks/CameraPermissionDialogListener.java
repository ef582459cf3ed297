/*
 * On the dialog's OK button, sends the splash activity to the settings screen to get camera
 * permission.
 */
package app.callbacks;

import com.drasafen.SplashActivity;

import app.dialog.OkDialog;

public class CameraPermissionDialogListener implements OkDialog.IOkDialog {
    public final SplashActivity activity;

    public CameraPermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        activity.goToSettingsToGetCameraPermission();
    }
}
