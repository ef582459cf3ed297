/*
 * Scans for nearby Bluetooth LE beacons, collects the ones it recognises into a list, sorts them
 * nearest first and hands them to an OnBeaconScan listener. init resets the list and, once
 * AppBootstrap reports ready, runs setupAdapter, initScanner and startScan in that order;
 * otherwise it retries through a delayed BeaconScanTask. startScan starts the platform scan and
 * posts stopRunnable on the shared handler. Each result passes through dispatchScanResult, which
 * runs a ScanResultTask on the Activity's UI thread to update the list. finishScan stops the scan,
 * sorts and logs the list, notifies the listener and cancels the pending stopRunnable.
 */
package app.session;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.BluetoothDeviceInfo;
import app.util.ToastHelper;
import com.drasafen.R;

/* Scan for nearby iBeacons */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BeaconScanner2 {

    /**
     * Read and written only through the static getLastScanTime and setLastScanTime accessors.
     */
    public long lastScanTime = 0;

    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    public boolean debugEnabled;
    public Handler handler = new Handler();
    /**
     * Rounds values to two decimal places. init forces '.' as the separator so that ScanResultTask
     * can parse the formatted text back with Float.valueOf. With a comma locale, 1.234 would
     * format as "1,23", which Float.valueOf cannot read.
     */
    public DecimalFormat rssiFormat = new DecimalFormat("0.00");
    /**
     * Static, so it is shared by every instance and each init call overwrites it.
     */
    public static long scanDuration;
    /**
     * Replaced with a new empty list on every init. ScanResultTask adds to it, and finishScan
     * sorts it in place before passing it to the listener.
     */
    public ArrayList<BluetoothDeviceInfo> beacons;

    public ScanSettings scanSettings;
    public List<ScanFilter> scanFilters;
    public BluetoothLeScanner leScanner;
    public Runnable stopRunnable;
    /**
     * Passed to the pre-Lollipop startLeScan and stopLeScan. On newer APIs it is only
     * null-checked, and scanCallback is what gets registered.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new LeScanListener2(this);
    /**
     * Created in initScanner only when the adapter exists. It stays null otherwise.
     */
    public ScanCallback scanCallback;

    /**
     * When BLE or the adapter is missing, this shows a toast but does not stop. bluetoothAdapter
     * can be left null, and initScanner checks for that.
     */
    public final void setupAdapter() {
        //If we have BLE
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastHelper.showToast(context.getString(R.string.message_bluetooth_not_supported));
        }

        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            ToastHelper.showToast(context.getString(R.string.message_bluetooth_not_supported));
        }
    }

    /**
     * Returning early leaves leScanner and scanCallback null, so on API 21+ startLeScan and
     * stopLeScan do nothing.
     */
    public final void initScanner(){
        if (bluetoothAdapter == null) {
            return;
        }
        // 2.- Configure the desired scan settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            leScanner =
                    bluetoothAdapter.getBluetoothLeScanner();

            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();


            // 3.- Define the list of desired scan filters
            scanFilters = new ArrayList<>();


            scanCallback = new BeaconScanCallback2( this);
        }
    }

    public static long getScanDuration() {
        return scanDuration;
    }

    /**
     * Each call starts a fresh session. uuid is not used for filtering here; it is only passed
     * back to the listener with the results.
     */
    public void init(final Context context, final String uuid,
                     long duration, String filterText, boolean enableDebugLogging,
                     final OnBeaconScan iBeaconScan) {

        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
        dfs.setDecimalSeparator('.');
        rssiFormat.setDecimalFormatSymbols(dfs);

        this.context = context;
        this.debugEnabled = enableDebugLogging;
        beacons = new ArrayList<BluetoothDeviceInfo>();
        scanDuration = duration;

        // When not ready, nothing is initialised now. The 1700 ms retry task is posted on its own
        // new Handler instead of the field.
        boolean canScan = AppBootstrap.isReady();

        if (canScan) {
            setupAdapter();
            initScanner();
            startScan(uuid, iBeaconScan);
        } else {
            //Try again after some time
            Handler handler =  new Handler();

            handler.postDelayed(new BeaconScanTask(this, uuid, iBeaconScan), 1700);
        }
    }

    /**
     * These static accessors let the helper classes in this package reach the scanner's members.
     */
    public static void runSetupAdapter(BeaconScanner2 beaconScanner2) {
        beaconScanner2.setupAdapter();
    }

    public static void runInitScanner(BeaconScanner2 beaconScanner2) {
        beaconScanner2.initScanner();
    }

    public static Handler getHandler(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.handler;
    }

    public static DecimalFormat getRssiFormat(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.rssiFormat;
    }

    public static long getLastScanTime(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.lastScanTime;
    }

    public static long setLastScanTime(BeaconScanner2 beaconScanner2, long l) {
        return beaconScanner2.lastScanTime = l;
    }

    public static ArrayList getBeacons(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.beacons;
    }

    public static Context getContext(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.context;
    }

    public static Runnable getStopRunnable(BeaconScanner2 beaconScanner2) {
        return beaconScanner2.stopRunnable;
    }

    /**
     * stopRunnable must be assigned before it is posted, because cancelPendingScan and finishScan
     * remove that same instance from the handler.
     */
    public final void startScan(final String uuid, final OnBeaconScan iBeaconScan) {
        stopRunnable = new BeaconScanTask2(BeaconScanner2.this, uuid, iBeaconScan);
        startLeScan();
        // The task fires 100 ms after the scan starts, measured from the moment startLeScan
        // returns.
        handler.postDelayed(stopRunnable, 100);
    }

    public static void startScanFor(BeaconScanner2 beaconScanner2, String uuid, OnBeaconScan iBeaconScan) {
        beaconScanner2.startScan(uuid, iBeaconScan);
    }

    /**
     * On API 21+ this stops only when a scanner exists and the adapter is STATE_ON. Otherwise it
     * uses the adapter's legacy stopLeScan with leScanCallback.
     */
    public final void stopLeScan() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AppBootstrap.isReady();

            if (leScanner != null) {
                if ((leScanCallback != null) &&
                        (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)) {

                    leScanner.stopScan(scanCallback);
                }
            }
        }
        else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Uses the same guards as stopLeScan, so with Bluetooth off on API 21+ no scan starts and no
     * error is raised.
     */
    public final void startLeScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppBootstrap.isReady();
            if (leScanner != null) {
                if (leScanCallback != null &&
                        bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

                    leScanner.startScan(scanFilters, scanSettings, scanCallback);
                }
            }
        }
        else {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }

    public static void finishScanFor(BeaconScanner2 beaconScanner2, String uuid, OnBeaconScan iBeaconScan) {
        beaconScanner2.finishScan(uuid, iBeaconScan);
    }

    /**
     * Only removes the delayed stopRunnable. It does not stop an active radio scan.
     */
    public void cancelPendingScan() {
        if (handler != null) {
            handler.removeCallbacks(stopRunnable);
        }
    }

    /**
     * The labels follow what ScanResultTask stores: "UUID" prints getAddress (the formatted UUID),
     * "Major" prints getName, "Minor" prints getSerial, "counter" prints getState (the
     * repeat-sighting count) and "Battery Power" prints getAttempts (byte 11 of a non-iBeacon
     * frame).
     */
    public final void logBeacons() {

        if (beacons.size() == 0) {
            return;
        }

        StringBuilder s = new StringBuilder();

        for (int i = 0; i < beacons.size(); i++) {
            s.append("\n").append(i + 1).append("\n Name      - ").append(beacons.get(i).device.getName())
                    .append("\n Accuracy  - ").append(beacons.get(i).getDistance()).append("\n Rssi      - ")
                    .append(beacons.get(i).getRssi()).append("\n UUID      - ").append(beacons.get(i).getAddress())
                    .append("\n Major      - ").append(beacons.get(i).getName())
                    .append("\n Minor      - ").append(beacons.get(i).getSerial())
                    .append("\n counter   - ").append(beacons.get(i).getState())
                    .append("\n Battery Power   - ").append(beacons.get(i).getAttempts())
                    .append("\n\n");
        }

        AppLogger.logError("\n Beacon details: " + s.toString());
    }

    /* Call back from the scan */
    public static void handleScanResult(BeaconScanner2 beaconScanner2,
                                        byte[] scanRecord, double rssi, BluetoothDevice device) {

        beaconScanner2.dispatchScanResult(scanRecord, rssi, device);
    }

    /**
     * context must be an Activity, or the cast throws. Posting to the UI thread means the list
     * changes happen on the main thread.
     */
    public final void dispatchScanResult(final byte[] scanRecord,
                                    final double rssi, final BluetoothDevice device) {

        Activity a = (Activity) context;
        a.runOnUiThread(new ScanResultTask(this, scanRecord, device, rssi));
    }

    /**
     * The scan is stopped first so no new results arrive during sorting. The pending stopRunnable
     * is removed last, in case this runs before it fires.
     */
    public final void finishScan(String uuid, final OnBeaconScan iBeaconScan) {
        stopLeScan();

        Collections.sort(beacons, new IBeaconComparator());

        logBeacons();

        if (iBeaconScan != null) {
            iBeaconScan.onBeaconsFound(beacons, uuid);
        }

        if (handler != null) {
            handler.removeCallbacks(stopRunnable);
        }
    }

    //Orders beacons by distance, nearest first
    private class IBeaconComparator implements Comparator<BluetoothDeviceInfo> {
        /**
         * Compares in ascending distance order, so finishScan leaves the nearest beacon at index
         * 0.
         */
        @Override
        public int compare(BluetoothDeviceInfo lhs, BluetoothDeviceInfo rhs) {
            return Float.valueOf(lhs.getDistance()).compareTo(rhs.getDistance());
        }
    }

    /*Callbacks*/
    /* Callback for scanning iBeacons*/
    public interface OnBeaconScan {
        /**
         * iBeacons is the scanner's own beacons list, not a copy, and uuid is the value given to
         * startScan.
         */
        void onBeaconsFound(ArrayList<BluetoothDeviceInfo> iBeacons, String uuid);
    }

}
