/*
 * Whenever the dialog this listener is attached to is dismissed, it sends the item detail screen
 * to its settings step for getting camera permission.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.drasafen.ItemDetailActivity;

public class CameraPermissionDismissListener2 implements DialogInterface.OnDismissListener {
    public final ItemDetailActivity activity;

    public CameraPermissionDismissListener2(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.goToSettingsToGetCameraPermission();
    }
}
