/*
 * Runs one polling step of a beacon scan. Each run adds 100 ms to the owner's elapsed scan time
 * and reposts the owner's stopRunnable on its handler, until the elapsed time reaches the scan
 * duration. At that point the scan is finished with the stored beacon id and listener. The
 * exception is when debugEnabled is set: that flag is cleared first, which allows one more period.
 */
package app.session;

import android.content.Context;

import com.drasafen.HomeActivity;
import com.drasafen.R;

public class BeaconScanTask2 implements Runnable {

    public final BeaconScanner2 owner;

    public final String beaconId;

    public final BeaconScanner2.OnBeaconScan listener;

    public BeaconScanTask2(BeaconScanner2 owner, String beaconId, BeaconScanner2.OnBeaconScan listener) {
        this.owner = owner;
        this.beaconId = beaconId;
        this.listener = listener;
    }

    @Override
    public void run() {

        if (this.owner.lastScanTime >= BeaconScanner2.getScanDuration()) {

            if (this.owner.debugEnabled) {
                if (this.owner.beacons.size() == 0) {
                    this.owner.lastScanTime = 0L;

                    Context context = this.owner.context;
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) this.owner.context).changeProgressMessage(this.owner.context.getString(R.string.message_taking_longer_than_expected));
                    }
                }
                // The extension is granted at most once, because the flag is cleared here. With
                // beacons already found the time is not reset, so the next run finishes the scan.
                // With none found, the count restarts from 0 and HomeActivity shows the "taking
                // longer" message.
                this.owner.debugEnabled = false;
            } else {
                this.owner.finishScan(this.beaconId, this.listener);
                return;
            }
        }

        // Poll again in 100 ms
        this.owner.lastScanTime = this.owner.lastScanTime + 100L;
        this.owner.handler.postDelayed(this.owner.stopRunnable, 100L);
    }
}
