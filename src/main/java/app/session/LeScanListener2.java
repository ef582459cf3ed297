/*
 * Legacy BluetoothAdapter callback that forwards each scan result to BeaconScanner2. It drops
 * results that arrive before the scanner has a context.
 */
package app.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class LeScanListener2 implements BluetoothAdapter.LeScanCallback {

    public final BeaconScanner2 scanner;

    public LeScanListener2(BeaconScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

        if (BeaconScanner2.getContext(scanner) == null){
            return;
        }

        BeaconScanner2.handleScanResult(scanner, scanRecord, rssi, device);
    }

}
