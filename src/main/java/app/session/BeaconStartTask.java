/*
 * Starts a beacon scan: it prepares the Bluetooth adapter, then the LE scanner, then schedules the
 * scan timeout, in that order.
 */
package app.session;

public class BeaconStartTask implements Runnable {

    public final BeaconScanner beacon;

    public BeaconStartTask(BeaconScanner beacon) {
        this.beacon = beacon;
    }

    @Override
    public void run() {

        BeaconScanner.runInitAdapter(beacon);
        BeaconScanner.runInitLeScanner(beacon);
        BeaconScanner.runScheduleTimeout(beacon);
    }
}
