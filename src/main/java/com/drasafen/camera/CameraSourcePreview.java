package com.drasafen.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.barcode.CameraSource;

/**
 * Area where the camera picture shows; it holds the running camera source so the screen can stop
 * it when paused and free it when closed.
 */
public class CameraSourcePreview extends FrameLayout {
    public CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }
}
