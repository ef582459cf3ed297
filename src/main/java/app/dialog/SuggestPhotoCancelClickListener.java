/*
 * Cancel-button handler for SuggestPhotoDialog. It only dismisses the dialog, and neither listener
 * callback is called.
 */
package app.dialog;

import android.view.View;

public class SuggestPhotoCancelClickListener implements View.OnClickListener {
    public final SuggestPhotoDialog dialog;

    public SuggestPhotoCancelClickListener(SuggestPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
