/*
 * Camera-option handler for SuggestPhotoDialog. It calls onCameraSelected on the dialog's listener
 * when one is set, and leaves the dialog open.
 */
package app.dialog;

import android.view.View;

public class SuggestPhotoCameraClickListener implements View.OnClickListener {

    public SuggestPhotoCameraClickListener(SuggestPhotoDialog dialog) {
        this.dialog = dialog;
    }

    public final SuggestPhotoDialog dialog;

    @Override
    public void onClick(View v) {
        if ((dialog).listener != null) {
            (dialog).listener.onCameraSelected();
        }
    }
}
