package com.drasafen;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.session.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    interface Step { void run() throws Exception; }

    void step(AppDriver app, String name, Step s) {
        try {
            s.run();
            System.out.println("STEP " + name + " -> " + app.describe());
        } catch (Throwable t) {
            System.out.println("STEP " + name + " FAIL " + t);
            t.printStackTrace(System.out);
        }
    }

    void checkIn(AppDriver app) throws Exception {
        app.signIn("9000000001");
        app.click("Location");
        app.click("Ahmedabad");
        press(app, "I'm in");
        hear(app, "B9407F30-F5F8-466E-AFF9-25556B57FE6D", 100, 1);
        waitText(app, "1-2");
        app.click("1-2");
        app.click("Place Order");
    }

    /** Lets the app run until a view shows the text. */
    static void waitText(AppDriver app, String text) {
        for (long end = System.currentTimeMillis() + 10000; app.find(text) == null && System.currentTimeMillis() < end; ) {
            app.settle(200);
        }
    }

    /** Taps the view showing the text, without waiting for what follows. */
    static void press(AppDriver app, String text) {
        View v = app.find(text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    /**
     * The phone hears an iBeacon (the branch's beacon from the stand-in's data) while the app scans:
     * the advertisement reaches each running Bluetooth LE scan.
     */
    static void hear(AppDriver app, String uuid, int major, int minor) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (int i = 0; i < 100 && (adapter.getBluetoothLeScanner() == null || shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()); i++) {
            app.settle(100);
        }
        byte[] r = new byte[62];
        byte[] head = {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        System.arraycopy(head, 0, r, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) r[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        r[25] = (byte) (major >> 8); r[26] = (byte) major; r[27] = (byte) (minor >> 8); r[28] = (byte) minor; r[29] = (byte) -59;
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:" + hex.substring(28, 30) + ":" + hex.substring(30, 32)), ScanRecord.parseFromBytes(r), -60, 0);
        for (ScanCallback c : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            c.onScanResult(1, result);
        }
        System.out.println("HEARD " + shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    }
}
