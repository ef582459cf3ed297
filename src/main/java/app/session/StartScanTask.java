package app.session;

/**
 * Runnable posted by BeaconScanner.scheduleTimeout to start the scan 200 ms later on the main
 * looper.
 */
public class StartScanTask implements Runnable {
    public final BeaconScanner parent;

    public StartScanTask(BeaconScanner parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BeaconScanner.runStartScan(parent);
    }
}
