/*
 * OK handler for a message dialog on the registration screen. It closes the dialog, then opens the
 * system location-source settings so the user can turn location on.
 */
package app.callbacks;

import android.content.Intent;
import android.provider.Settings;

import app.dialog.MessageDialog;

import com.drasafen.RegistrationActivity;

public class LocationSettingsDialogListener2 implements MessageDialog.IOkDialog {
    public final RegistrationActivity activity;

    public LocationSettingsDialogListener2(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(MessageDialog dialog) {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
