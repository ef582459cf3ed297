/*
 * A repeating check that stops a beacon scan after a time budget and reports to the listener that
 * no beacon is available.
 */
package app.session;

public class BeaconTimeoutTask implements Runnable {

    public final BeaconScanner beacon;

    public BeaconTimeoutTask(BeaconScanner beacon) {
        this.beacon = beacon;
    }

    @Override
    public void run() {
        // code in the event timeout happens
        AppLogger.logError("handler running...");
        // Each run adds 100 to the counter and posts the stop runnable again 100 ms later. If that
        // runnable is this task, a count starting at 0 reaches 7000 on the 71st run, about 7
        // seconds in.
        if (BeaconScanner.getScanStartTime(beacon) >= 7000) {
            BeaconScanner.runStopScan(beacon);
            if (BeaconScanner.getAvailableListener(beacon) != null) {
                BeaconScanner.getAvailableListener(beacon).onBeaconAvailable(false);
            }

            if (BeaconScanner.getHandler(beacon) != null) {
                // Removes any queued stop runnable, so no further check runs after the scan has
                // stopped.
                BeaconScanner.getHandler(beacon).removeCallbacks(BeaconScanner.getStopScanRunnable(beacon));
            }
            return;
        } else {
            BeaconScanner.setScanStartTime(beacon, BeaconScanner.getScanStartTime(beacon) + 100);
            BeaconScanner.getHandler(beacon).postDelayed(BeaconScanner.getStopScanRunnable(beacon), 100);
        }
    }
}
