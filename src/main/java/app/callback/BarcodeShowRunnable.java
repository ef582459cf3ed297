/*
 * Runnable that passes a scanned barcode's raw value to the scanning fragment's submitCode, unless
 * that fragment's OK dialog is on screen.
 */
package app.callback;

import com.google.android.gms.vision.barcode.Barcode;
import com.drasafen.fragment.ScanQRCodeFragment;

public class BarcodeShowRunnable implements Runnable {
    public final Barcode barcode;
    public final ScanQRCodeFragment fragment;

    public BarcodeShowRunnable(ScanQRCodeFragment fragment, Barcode barcode) {
        this.fragment = fragment;
        this.barcode = barcode;
    }

    @Override
    public void run() {
        if (fragment.okDialog != null && fragment.okDialog.isShowing()) {
            // A dialog is already showing, so this scan is ignored.
        } else {
            // A null dialog counts as not showing, so a scan made before any dialog exists is
            // always submitted.
            fragment.submitCode(barcode.rawValue);
        }
    }
}
