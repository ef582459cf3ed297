/*
 * Gallery-option handler for SuggestPhotoDialog. It calls onGallerySelected on the dialog's
 * listener when one is set, and leaves the dialog open.
 */
package app.dialog;

import android.view.View;

public class SuggestPhotoGalleryClickListener implements View.OnClickListener {

    public SuggestPhotoGalleryClickListener(SuggestPhotoDialog dialog) {
        this.dialog = dialog;
    }

    public final SuggestPhotoDialog dialog;

    @Override
    public void onClick(View v) {
        if ((dialog).listener != null) {
            (dialog).listener.onGallerySelected();
        }
    }
}
