package app.session;

/**
 * Deferred start for BeaconScanner2: adapter setup, then scanner init, then the scan for uuid, in
 * that order.
 */
public class BeaconScanTask implements Runnable {
    public final BeaconScanner2 scanner;
    public final String uuid;
    public final BeaconScanner2.OnBeaconScan scanListener;

    public BeaconScanTask(BeaconScanner2 scanner, String uuid, BeaconScanner2.OnBeaconScan scanListener) {
        this.scanner = scanner;
        this.uuid = uuid;
        this.scanListener = scanListener;
    }

    @Override
    public void run() {
        // Setup order matters, since the scanner init needs the adapter first.
        BeaconScanner2.runSetupAdapter(scanner);
        BeaconScanner2.runInitScanner(scanner);
        BeaconScanner2.startScanFor(scanner,uuid, scanListener);
    }
}
