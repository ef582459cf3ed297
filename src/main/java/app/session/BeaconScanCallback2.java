/*
 * Passes BLE scan results on to BeaconScanner2. Each single result that has a scan record is
 * handed over as raw record bytes, RSSI and device. Batch results and scan failures are ignored.
 */
package app.session;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public class BeaconScanCallback2 extends ScanCallback {

    /**
     * The scanner that receives each result through its static handleScanResult.
     */
    public final BeaconScanner2 scanner;

    public BeaconScanCallback2(BeaconScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> scanResults) {
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // getScanRecord() can be null for some results, and such results are skipped here.
        if (result.getScanRecord() == null) {
            return;
        }
        BeaconScanner2.handleScanResult(this.scanner, result.getScanRecord().getBytes(), result.getRssi(), result.getDevice());
    }

    @Override
    public void onScanFailed(int errorCode) {
    }
}
