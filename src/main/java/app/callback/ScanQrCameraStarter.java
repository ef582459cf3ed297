/*
 * Starts the QR scanner's camera into cameraPreview and graphicOverlay. Without the camera
 * permission it returns silently. If starting throws IOException, the preview is released and
 * cameraSource is set to null, so later code must check the field before using it.
 */
package app.callback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drasafen.fragment.ScanQRCodeFragment;

import java.io.IOException;
import android.support.v4.content.ContextCompat;

/**
 * Starts the QR scanner's camera source when the camera permission is granted.
 */
public class ScanQrCameraStarter implements Runnable {
    public final ScanQRCodeFragment fragment;

    public ScanQrCameraStarter(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (ContextCompat.checkSelfPermission(fragment.getHostActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // cameraSource must be non-null here; this run never creates one.
            fragment.cameraSource.start(fragment.cameraPreview, fragment.graphicOverlay);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Barcode-reader", "Unable to start camera source.", e);
            fragment.cameraPreview.release();
            fragment.cameraSource = null;
        }
    }
}
