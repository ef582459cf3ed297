/*
 * Whenever the dialog it is attached to is dismissed, for any reason, it opens the app settings
 * through ProfileFragment.openAppSettingsOf.
 */
package app.callback;

import android.content.DialogInterface;

import com.drasafen.fragment.ProfileFragment;

public class ProfileDismissListener implements DialogInterface.OnDismissListener {

    public final ProfileFragment fragment;

    public ProfileDismissListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ProfileFragment.openAppSettingsOf(fragment);
    }
}
