package app.callback;

import android.content.DialogInterface;

import com.drasafen.fragment.ScanQRCodeFragment;

/**
 * Dialog dismiss listener that resumes scanning.
 */
public class ScanQrDismissListener implements DialogInterface.OnDismissListener {
    /**
     * This is the fragment whose scanner is resumed.
     */
    public final ScanQRCodeFragment fragment;

    public ScanQrDismissListener(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Scanning resumes whenever the dialog closes, whatever button closed it.
        ScanQRCodeFragment.resumeScanning(fragment);
    }
}
