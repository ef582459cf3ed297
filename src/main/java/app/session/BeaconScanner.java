package app.session;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import com.drasafen.R;

import app.util.ToastHelper;

/**
 * Scans for one beacon UUID and reports to availableListener once it is seen; found keeps the
 * report to a single call per start().
 */
@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class BeaconScanner {

    public interface CheckBeaconAvailable {
        void onBeaconAvailable(boolean available);
    }

    public boolean found;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothAdapter.LeScanCallback leScanCallback = new LeScanListener(this);
    public BluetoothLeScanner leScanner;
    public ScanCallback scanCallback;
    public ScanSettings scanSettings;
    public List<ScanFilter> scanFilters;
    public Context context;
    public long scanStartTime = 0;
    public Handler handler = new Handler();
    public Runnable stopScanRunnable;
    public String targetUuid;
    public CheckBeaconAvailable availableListener;

    // Static accessors used by the helper callback and task classes.
    public static void runInitAdapter(BeaconScanner scanner) {
        scanner.initAdapter();
    }

    public static void runInitLeScanner(BeaconScanner scanner) {
        scanner.initLeScanner();
    }

    public static Context getContext(BeaconScanner scanner) {
        return scanner.context;
    }

    public static void runScheduleTimeout(BeaconScanner scanner) {
        scanner.scheduleTimeout();
    }

    public static long getScanStartTime(BeaconScanner scanner) {
        return scanner.scanStartTime;
    }

    public static void runStopScan(BeaconScanner scanner) {
        scanner.stopScan();
    }

    public static CheckBeaconAvailable getAvailableListener(BeaconScanner scanner) {
        return scanner.availableListener;
    }

    public static Handler getHandler(BeaconScanner scanner) {
        return scanner.handler;
    }

    public static Runnable getStopScanRunnable(BeaconScanner scanner) {
        return scanner.stopScanRunnable;
    }

    public static void runStartScan(BeaconScanner scanner) {
        scanner.startScan();
    }

    /**
     * The int rssi from onLeScan widens to double here.
     */
    public static void runHandleScanResult(BeaconScanner scanner, byte[] scanRecord, double rssi) {
        scanner.handleScanResult(scanRecord, rssi);
    }

    public static long setScanStartTime(BeaconScanner scanner, long scanStartTime) {
        scanner.scanStartTime = scanStartTime;
        return scanStartTime;
    }

    public final void initAdapter() {

        // Only warns; execution continues and may still get an adapter.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastHelper.showToast(context.getString(R.string.message_bluetooth_not_supported));
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // Leaves bluetoothAdapter null after the toast, so later startScan or stopScan calls on
        // pre-Lollipop paths would throw.
        if (bluetoothAdapter == null) {
            ToastHelper.showToast(context.getString(R.string.message_bluetooth_not_supported));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {
        // Runtime permissions start at API 23; below that install-time grants count as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    public final void initLeScanner() {
        if (bluetoothAdapter == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without coarse location the listener is told true, so the caller proceeds as if the
            // beacon were present, and leScanner stays null so no scan starts.
            if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (availableListener != null) {
                    availableListener.onBeaconAvailable(true);
                }
                return;
            }
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // An empty filter list reports every advertiser; matching is done in handleScanResult.
            scanFilters = new ArrayList<>();
            scanCallback = new BeaconScanCallback(this);
        }
    }

    /**
     * Posts the start at 200 ms but the stop runnable at 100 ms, so the timeout fires before the
     * scan starts.
     */
    public final void scheduleTimeout() {

        stopScanRunnable = new BeaconTimeoutTask(this);

        // A fresh Handler binds to the calling thread's looper, so start() must run on a looper
        // thread.
        new Handler().postDelayed(new StartScanTask(this), 200);

        handler.postDelayed(stopScanRunnable, 100);
    }

    public final void startScan() {
        if (AppBootstrap.isReady()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (leScanner != null) {
                    leScanner.startScan(scanFilters, scanSettings, scanCallback);
                }
            } else {
                bluetoothAdapter.startLeScan(leScanCallback);
            }
        }
    }

    /**
     * The null check covers handler only; a null stopScanRunnable reaches removeCallbacks.
     */
    public void cancelTimeout() {
        if (handler != null)
            handler.removeCallbacks(stopScanRunnable);
    }

    public final void stopScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stopping while Bluetooth is off is skipped.
            if (leScanner != null && bluetoothAdapter.isEnabled()) {
                leScanner.stopScan(scanCallback);
            }
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Ignores results after the first match until start() clears found again.
     */
    public final void handleScanResult(byte[] scanRecord, double rssi) {
        if (found) return;
        // Reads byte 29 of the record, so records shorter than 30 bytes throw.
        double distance = BeaconParser.estimateDistance(scanRecord[29], rssi);
        // Rejects -1 and infinite estimates before comparing UUIDs.
        if (distance != -1 && !Double.isInfinite(distance) && distance != -1) {
            String uuid = BeaconParser.parseUuid(scanRecord);
            // Case-insensitive match against targetUuid after formatting.
            if (ImageUtils.formatUuid(uuid).equalsIgnoreCase(targetUuid)) {
                AppLogger.logError("uuid matched: " + ImageUtils.formatUuid(uuid));
                AppLogger.logError("handler stopped...");
                // Cancels the pending timeout so only the found path reports.
                handler.removeCallbacks(stopScanRunnable);
                found = true;

                if (availableListener != null) {
                    availableListener.onBeaconAvailable(true);
                }
                stopScan();
            }
        }
    }

    /**
     * Resets found so one instance can be reused for a new target.
     */
    public void start(String targetUuid, Context context, CheckBeaconAvailable availableListener) {
        this.context = context;
        this.targetUuid = targetUuid;
        this.availableListener = availableListener;
        found = false;
        if (AppBootstrap.isReady()) {
            initAdapter();
            initLeScanner();
            scheduleTimeout();
        } else {
            // When the app is not ready, retries after 1700 ms through BeaconStartTask.
            new Handler().postDelayed(new BeaconStartTask(this), 1700);
        }
    }
}
