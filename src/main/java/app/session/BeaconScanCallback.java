/*
 * Receives Bluetooth LE scan results and forwards each result's raw advertisement bytes and signal
 * strength to its BeaconScanner; batched results and scan failures are ignored.
 */
package app.session;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public class BeaconScanCallback extends ScanCallback {

    public final BeaconScanner beacon;

    public BeaconScanCallback(BeaconScanner beacon) {
        this.beacon = beacon;
    }

    @Override
    public void onScanResult(int callBackType, ScanResult result) {

        // A result without a scan record has no bytes to parse, so it is dropped.
        if (result.getScanRecord() == null) {
            return;
        }
        BeaconScanner.runHandleScanResult(beacon, result.getScanRecord().getBytes(), result.getRssi());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
    }

    @Override
    public void onScanFailed(int errorCode) {
    }
}
