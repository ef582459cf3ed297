/*
 * Maps the chosen item index of the profile picture options dialog to an action on
 * RegistrationActivity: index 0 takes a photo, 1 picks a stored one, and 2 removes the picture.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.os.Build;

import com.drasafen.R;
import com.drasafen.RegistrationActivity;

/**
 * Image options dialog item click listener.
 * <p/>
 * Actions are performed accordingly.
 */
public class ProfilePicDialogListener implements DialogInterface.OnClickListener {

    public final RegistrationActivity activity;

    public ProfilePicDialogListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface _d, int _option) {
        if (_option == 0) {
            // From Build.VERSION_CODES.M (API 23) on, permissions are granted at run time, so the
            // camera and storage options request permission first; older versions capture or
            // select directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestCameraPermission();
            } else {
                activity.capturePhoto();
            }
        } else if (_option == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestStoragePermission();
            } else {
                activity.selectPhoto();
            }
        } else if (_option == 2) {
            // Clears the chosen file and shows the default drawable; any index above 2 does
            // nothing.
            activity.selectedFilePath = null;
            activity.ivProfilePic.setImageResource(R.drawable.default_profile_pic);
        }
    }

}
