/*
 * Message-dialog listener that closes the dialog and opens the system location source settings
 * screen, started through the table-change fragment.
 */
package app.callback;

import android.content.Intent;
import android.provider.Settings;

import com.drasafen.fragment.ChangeTableFragment;

import app.dialog.MessageDialog;

public class LocationSettingsListener implements MessageDialog.IOkDialog {
    public final ChangeTableFragment fragment;

    public LocationSettingsListener(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(MessageDialog dialog) {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
