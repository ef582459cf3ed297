/*
 * Offers a choice between camera and gallery in a borderless dialog. onCreate wires three helper
 * listeners. The camera and gallery options call the matching IDialogSuggestPhoto method when a
 * listener is set, without closing the dialog, while the cancel button only dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drasafen.R;

public class SuggestPhotoDialog extends Dialog {
    public interface IDialogSuggestPhoto {
        void onCameraSelected();
        void onGallerySelected();
    }

    /**
     * May be null. The option handlers check it before each call, so a null listener makes the two
     * options do nothing.
     */
    public IDialogSuggestPhoto listener;

    public SuggestPhotoDialog(Context context, IDialogSuggestPhoto listener) {
        super(context, R.style.AppBaseTheme1);

        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, which Android requires for window features. The
        // transparent background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_suggest_photo);

        Button btnCancel = (Button) findViewById(R.id.suggestphoto_btn_cancel);
        TextView tvCamera = (TextView) findViewById(R.id.suggestphoto_btn_camera);
        TextView tvGallery = (TextView) findViewById(R.id.suggestphoto_btn_gallery);

        btnCancel.setOnClickListener(new SuggestPhotoCancelClickListener(this));
        tvCamera.setOnClickListener(new SuggestPhotoCameraClickListener(this));
        tvGallery.setOnClickListener(new SuggestPhotoGalleryClickListener(this));
    }
}
