package app.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Pre-Lollipop scan callback; results are dropped once the scanner has no context, since start()
 * sets it.
 */
public class LeScanListener implements BluetoothAdapter.LeScanCallback {
    public final BeaconScanner parent;

    public LeScanListener(BeaconScanner parent) {
        this.parent = parent;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Runs on every advertisement received, so this prints once per packet.
        System.out.println("===== mLeScanCallback called =====");
        if (BeaconScanner.getContext(parent) == null) return;
        BeaconScanner.runHandleScanResult(parent, scanRecord, rssi);
    }
}
