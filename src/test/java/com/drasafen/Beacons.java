package com.drasafen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for the phone's Bluetooth surroundings (a device, on the host's LE scanner): the iBeacons
 * in range, taken from the branches and tables of the backend stand-in's data. Every scan the app
 * starts hears them, as a phone at the branch does. Applied with @Config(shadows = Beacons.class).
 */
@Implements(BluetoothLeScanner.class)
public class Beacons extends ShadowBluetoothLeScanner {
    static final List<ScanResult> IN_RANGE = new ArrayList<>();

    @Override
    @Implementation
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        for (ScanResult r : new ArrayList<>(IN_RANGE)) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
        }
    }

    /** Puts an iBeacon (uuid, major, minor) in range, heard at the signal strength rssi (dBm; -60 is close by). */
    static void near(String uuid, int major, int minor, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        byte[] r = new byte[62];
        byte[] head = {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        System.arraycopy(head, 0, r, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            r[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        r[25] = (byte) (major >> 8);
        r[26] = (byte) major;
        r[27] = (byte) (minor >> 8);
        r[28] = (byte) minor;
        r[29] = (byte) -59;
        String mac = String.format("00:11:%02X:%02X:%02X:%02X", major >> 8 & 0xFF, major & 0xFF, minor & 0xFF, Integer.parseInt(hex.substring(30), 16));
        IN_RANGE.add(new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(r), rssi, 0));
    }
}
