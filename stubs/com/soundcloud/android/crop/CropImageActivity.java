// Stand-in for android-crop's CropImageActivity (no crop UI here): crops the source image at once,
// to the centre square when asked for a square, writes it as JPEG to the output URI and returns
// RESULT_OK with the output, or Crop.RESULT_ERROR with the error. Needs a manifest entry like the
// library's own activity.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getData();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean square = request.getIntExtra(Crop.EXTRA_ASPECT_X, 0) > 0
                && request.getIntExtra(Crop.EXTRA_ASPECT_X, 0) == request.getIntExtra(Crop.EXTRA_ASPECT_Y, 0);
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Cannot decode " + source);
            }
            if (square) {
                int size = Math.min(image.getWidth(), image.getHeight());
                image = Bitmap.createBitmap(image, (image.getWidth() - size) / 2, (image.getHeight() - size) / 2, size, size);
            }
            // a file output is written directly (a resolver's file stream needs a file descriptor
            // that Robolectric cannot close on Java 17 without --add-opens java.base/java.io)
            try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        }
        finish();
    }
}
