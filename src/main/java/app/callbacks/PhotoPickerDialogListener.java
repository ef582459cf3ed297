/*
 * Acts on the profile photo chooser: item 0 takes a photo, item 1 picks one from storage, and item
 * 2 removes the current picture.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.os.Build;

import com.drasafen.ProfileUpdateActivity;

import app.api.AppState;

public class PhotoPickerDialogListener implements DialogInterface.OnClickListener {

    public final ProfileUpdateActivity activity;

    public PhotoPickerDialogListener(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0) {
            // On API 23 and up, runtime permission is requested first; older versions capture
            // right away.
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestCameraPermission();
            } else {
                activity.capturePhoto();
            }
        } else if (which == 1) {

            // Set before either branch, so the picking state holds whether permission is requested
            // or the picker opens directly.
            AppState.isPickingPhoto = true;

            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestStoragePermission();
            } else {
                activity.selectPhoto();
            }
        } else if (which == 2) {
            // Removal is local only: the path is cleared, the default image is shown, the frame
            // background is removed, and isImgDelete records the deletion.
            activity.selectedFilePath = null;
            activity.ivPic.setImageResource(com.drasafen.R.drawable.default_profile_pic);
            activity.findViewById(com.drasafen.R.id.profileinfo_rl_image).setBackground(null);
            activity.isImgDelete = true;
        }
    }
}
