/*
 * Carries out the profile-picture choice from a list dialog. Item 0 takes a photo, item 1 picks
 * from the gallery and item 2 removes the current picture. Other indexes do nothing.
 */
package app.callback;

import android.content.DialogInterface;
import android.os.Build;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import app.api.AppState;

public class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public ProfileDialogClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // From API 23 the camera is reached through a runtime permission check; older versions
            // open it directly.
            if (Build.VERSION.SDK_INT >= 23) {
                ProfileFragment.checkCameraPermissionOf(fragment);
            } else
                ProfileFragment.openCameraOf(fragment);
        } else if (which == 1) {
            // The storage-request flag in AppState is set before the version check, so it is set
            // even below API 23.
            AppState.storagePermissionRequested = true;
            if (Build.VERSION.SDK_INT >= 23) {
                ProfileFragment.checkStoragePermissionOf(fragment);
            } else
                ProfileFragment.openGalleryOf(fragment);
        } else if (which == 2) {
            // Removing the picture clears the path, shows the default image and drops the image
            // frame's background. The removed flag is then set for the fragment to use later.
            ProfileFragment.setPicPathOf(fragment, null);
            ProfileFragment.getProfilePicViewOf(fragment).setImageResource(R.drawable.default_profile_pic);
            ProfileFragment.getRootViewOf(fragment).findViewById(R.id.profileinfo_rl_image).setBackground(null);
            ProfileFragment.setProfilePicRemovedOf(fragment, true);
        }
    }
}
