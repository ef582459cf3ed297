/*
 * Sends the gallery and camera choices from SuggestPhotoDialog to ItemDetailActivity.
 */
package app.callbacks;

import android.os.Build;

import com.drasafen.ItemDetailActivity;

import app.dialog.SuggestPhotoDialog;

public class ItemPhotoDialogListener implements SuggestPhotoDialog.IDialogSuggestPhoto {

    public final ItemDetailActivity activity;

    public ItemPhotoDialogListener(ItemDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onGallerySelected() {
        // From API 23 on, where runtime permissions exist, the activity's permission request runs
        // first; older versions go straight to the picker or the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestStoragePermission();
        } else {
            activity.selectPhoto();
        }
    }

    @Override
    public void onCameraSelected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestCameraPermission();
        } else {
            activity.capturePhoto();
        }
    }
}
