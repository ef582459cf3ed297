/*
 * Runs on the UI thread for one scan record and updates the scanner's beacon list. It recognises
 * iBeacon frames by the two marker bytes, counts repeat sightings of known devices and adds new
 * beacons that fall within the preference range distance.
 */
package app.session;

import android.bluetooth.BluetoothDevice;
import app.model.BluetoothDeviceInfo;

public class ScanResultTask implements Runnable {
    public final BeaconScanner2 scanner;

    public final byte[] scanRecord;
    public final BluetoothDevice device;
    public final double rssi;

    public ScanResultTask(BeaconScanner2 scanner, byte[] scanRecord, BluetoothDevice device, double rssi) {
        this.scanner = scanner;
        this.scanRecord = scanRecord;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {

        if (scanRecord == null) {
            return;
        }

        boolean isIbeacon = false;
        // The loop runs only when the record is longer than 29 bytes, so scanRecord[29], read
        // later for distance, is in bounds whenever isIbeacon is true.
        for ( int i = 2; i <= 5 && scanRecord.length > 29; i++ ) {
            if ((scanRecord[i + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                    (scanRecord[i + 3] & 0xff) == 0x15) { //Identifies correct data length
                isIbeacon = true;
                break;
            }
        }

        boolean isKnownBeacon = false;
        // Devices are matched by MAC address. A known device's iBeacon frame bumps its state
        // counter, and a known device's other frames store byte 11 in attempts. isKnownBeacon
        // becomes true only for iBeacon frames.
        for ( int i = 0; i < BeaconScanner2.getBeacons(this.scanner).size(); i++ ) {
            BluetoothDeviceInfo beaconInfo = (BluetoothDeviceInfo) BeaconScanner2.getBeacons(this.scanner).get(i);
            if (beaconInfo.device.getAddress().equals(device.getAddress())) {

                if ( isIbeacon ) {
                    isKnownBeacon = true;
                    beaconInfo.setState( beaconInfo.getState() + 1 );
                }
                else if ( scanRecord.length > 11 ) {
                    beaconInfo.setAttempts(scanRecord[11] & 0xff);
                }

                break;
            }
        }

        if ( !isIbeacon ) {
            return;
        }

        AppLogger.logError("UUID :" + ImageUtils.formatUuid(BeaconParser.parseUuid(scanRecord)));

        /*Process RSSI */
        if (!isKnownBeacon) {
            // The distance comes from byte 29 and the RSSI. A result of -1 or infinity rejects the
            // frame.
            double distance =
                    BeaconParser.estimateDistance(scanRecord[29], rssi);

            if ( distance != -1 &&
                    !Double.isInfinite(distance) ) {

                // Rounds through the two-decimal format, so 2.3456 becomes "2.35" and then 2.35f.
                float distanceFloat = Float.valueOf(
                        BeaconScanner2.getRssiFormat(this.scanner).format(distance));

                if (distanceFloat <= AppPrefs.getInstance(
                        BeaconScanner2.getContext(this.scanner)).getRangeDistance()) {
                    String uuid = BeaconParser.parseUuid(scanRecord);

                    BluetoothDeviceInfo ibd = new BluetoothDeviceInfo();
                    ibd.device = device;
                    ibd.setAddress(ImageUtils.formatUuid(uuid));
                    ibd.setDistance(distanceFloat);
                    // Major and minor come from BeaconParser's static fields. They are reset to 0
                    // only on this add path.
                    ibd.setName("" + BeaconParser.major);
                    ibd.setSerial("" + BeaconParser.minor);

                    ibd.setRssi((int) rssi);
                    BeaconScanner2.getBeacons(this.scanner).add(ibd);

                    //Reset the major and minor
                    BeaconParser.major = 0;
                    BeaconParser.minor = 0;
                }
            }
        }
    }

}
