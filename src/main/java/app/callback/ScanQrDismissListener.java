package app.callback;

import android.content.DialogInterface;

import com.drasafen.fragment.ScanQRCodeFragment;

/**
 * Closing the camera-access explanation opens the app's settings, where the camera can be allowed.
 */
public class ScanQrDismissListener implements DialogInterface.OnDismissListener {
    /**
     * This is the fragment that showed the explanation.
     */
    public final ScanQRCodeFragment fragment;

    public ScanQrDismissListener(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs whenever the dialog closes, whatever button closed it.
        fragment.openAppSettings();
    }
}
