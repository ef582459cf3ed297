/*
 * On OK, closes the message dialog and opens the system location settings screen from the splash
 * activity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.drasafen.SplashActivity;

import app.dialog.MessageDialog;

public class LocationSettingsDialogListener implements MessageDialog.IOkDialog {
    public final SplashActivity activity;

    public LocationSettingsDialogListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOkClick(MessageDialog dialog) {
        dialog.dismiss();
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // resolveActivity checks that some app handles the settings intent, since startActivity
        // would otherwise throw ActivityNotFoundException; the unhandled case is only logged.
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivity(intent);
        } else {
            Log.d("Not Handle", "Cannot handle this intent");
        }
    }
}
