package app.barcode;

import android.content.Context;
import android.hardware.Camera;

import com.drasafen.camera.CameraSourcePreview;
import com.drasafen.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;

import java.io.IOException;

/**
 * The scanner's camera with its settings (facing, preview size, frame rate, focus, flash, zoom).
 * The camera itself is the host's device: its frames go to the detector, which reports the codes
 * it finds to the detector's processor.
 */
public class CameraSource {
    public final Detector<?> detector;
    public int facing;
    public int previewWidth = 1024, previewHeight = 768;
    public float fps = 30.0f;
    public String focusMode, flashMode;
    public float zoom = 1.0f;
    public boolean running;

    public CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Starts the camera into the preview; the overlay is told the picture's size and facing. */
    public void start(CameraSourcePreview preview, GraphicOverlay overlay) throws IOException {
        if (detector == null) {
            throw new IOException("No detector for the camera frames");
        }
        preview.cameraSource = this;
        overlay.setCameraInfo(previewWidth, previewHeight, facing);
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        detector.release();
    }

    public void setFlashEnabled(boolean enabled) {
        flashMode = enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
    }

    /** Multiplies the zoom by a pinch's scale, never below 1x. */
    public float zoom(float scale) {
        zoom = Math.max(1.0f, zoom * scale);
        return zoom;
    }

    public static class Builder {
        public final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
