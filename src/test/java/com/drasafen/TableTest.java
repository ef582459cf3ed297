package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.TableInfo;
import app.session.AppPrefs;
import app.session.SharedPrefs;

/** Issue 9: table check-in by beacons or by the branch, the table's more options, QR codes. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    private static final String SR11 = "B9407F30-F5F8-466E-AFF9-25556B57FE6D", SR12 = "B9407F30-F5F8-466E-AFF9-25556B57FE6E",
            CV13 = "B9407F30-F5F8-466E-AFF9-25556B57FE6F";

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Job 1: I'm in, the phone hears Spice Route CG Road's table beacon: the branch, then the table and its menu. */
    @Test
    public void checkInByTheNearestBeacon() throws Exception {
        AppDriver app = checkIn();
        assertTrue(app.describe(), app.describe().startsWith("HomeActivity: [Spice Route CG Road"));
        TableInfo table = AppPrefs.getInstance(app.current()).getTable();
        assertEquals("11", table.getBranchId());
        assertEquals("0", table.getTableId());
    }

    /** Job 1 at a second branch: Spice Route Bandra picked in Mumbai's list; its beacon names the table heard. */
    @Test
    public void checkInByPickingTheBranch() throws Exception {
        AppDriver app = ExploreTest.home("Mumbai");
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        ExploreTest.scrollTo(app, "Spice Route Bandra");
        app.click("Spice Route Bandra");
        press(app, "I am in");
        hear(app, SR12, 200, 2, -60);
        waitText(app, "Place Order");
        assertTrue(app.describe(), app.describe().contains("5 Hill Road"));
        app.click("Place Order");
        assertTrue(app.describe(), app.describe().startsWith("HomeActivity: [Spice Route Bandra"));
        TableInfo table = AppPrefs.getInstance(app.current()).getTable();
        assertEquals("12", table.getBranchId());
        assertEquals("200", table.getBeaconMajor());
        assertEquals("2", table.getBeaconMinor());
    }

    /**
     * Without the branch's beacon in range the check-in ends on the code's error screen: nothing heard,
     * a beacon farther than the range the home page set, another branch's beacon.
     */
    @Test
    public void checkInWithoutTheBranchBeaconInRangeFails() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        app.click("I'm in");
        press(app, "Restaurant");
        waitText(app, "Try again");
        assertTrue(app.describe(), app.find("Oops! Something went wrong. Please try again.") != null);

        press(app, "Try again");
        hear(app, SR11, 100, 1, -100);
        waitText(app, "Try again");
        assertTrue(app.describe(), app.find("Place Order") == null && app.find("Try again") != null);

        app.clickId("llMenu");
        app.click("Menu");
        ExploreTest.pick(app, "Spice Route CG Road");
        press(app, "I am in");
        hear(app, CV13, 130, 1, -60);
        waitText(app, "Try again");
        assertTrue(app.describe(), app.find("Place Order") == null && app.find("Try again") != null);
    }

    /** Jobs 2 and 4: ask the manager from the table's more options, at most three times. */
    @Test
    public void askTheManagerAtMostThreeTimes() throws Exception {
        AppDriver app = checkIn();
        for (int i = 0; i < 3; i++) {
            app.clickId("menu_footer_btn_more");
            app.click("Call manager");
            assertTrue(app.describe(), app.find("The manager has been asked to come to your table.") != null);
            app.click("OK");
        }
        app.clickId("menu_footer_btn_more");
        app.click("Call manager");
        assertEquals("You have reached the maximum number of requests.", toast());
    }

    /**
     * Job 2: request order: the order placed with the manager is asked for, a reference number comes
     * back and reaches the stand-in; Home then offers to discard the request, which drops it there.
     */
    @Test
    public void requestOrderGivesAReferenceNumberThenHomeDiscardsIt() throws Exception {
        AppDriver app = checkIn();
        app.clickId("menu_footer_btn_more");
        app.click("Request order");
        app.click("OK");
        String reference = AppPrefs.getInstance(app.current()).getReferenceNumber();
        assertTrue(app.describe(), !reference.isEmpty() && app.describe().contains(reference));
        assertEquals(1, tokens("1"));
        app.click("OK");

        app.clickId("menu_footer_btn_more");
        app.click("Home");
        assertTrue(app.describe(), app.find("Discard Order Request") != null);
        app.click("Yes");
        assertEquals(0, tokens("1"));
        assertEquals("", AppPrefs.getInstance(app.current()).getReferenceNumber());
        assertTrue(app.describe(), app.find("Find restaurant") != null);
    }

    /** Job 3: payment codes of two branches, scanned and typed, open the payment screen for their branch. */
    @Test
    public void scannedOrTypedPaymentCodeOpensThePayment() throws Exception {
        AppDriver app = scanScreen();
        BarcodeDetector.feed("PAY-SR11");
        assertEquals("Spice Route CG Road", app.waitFor(QRCodePaymentActivity.class).getIntent().getStringExtra("branch_name"));
        ExploreTest.back(app);
        app.waitFor(HomeActivity.class);
        app.type("frg_qrscanner_et_qr_code", "PAY-CV13");
        ((EditText) app.current().findViewById(R.id.frg_qrscanner_et_qr_code)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cafe Verde", app.waitFor(QRCodePaymentActivity.class).getIntent().getStringExtra("branch_name"));
    }

    /** Job 3: an order code marks a QR order and opens its review. */
    @Test
    public void scannedOrderCodeOpensTheOrderReview() throws Exception {
        AppDriver app = scanScreen();
        BarcodeDetector.feed("INV-S-11-103");
        app.waitFor(ReviewOrderActivity.class);
        assertTrue(SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false));
        assertEquals("INV-S-11-103", SharedPrefs.getString("PREF_QR_CODE", ""));
    }

    /** Job 4: an unknown code is refused with the stand-in's message, and the scan screen stays. */
    @Test
    public void unknownCodeIsRefused() throws Exception {
        AppDriver app = scanScreen();
        BarcodeDetector.feed("NOPE-1");
        app.settle();
        assertTrue(app.describe(), app.find("Scan QR Code") != null);
        System.out.println("TOAST " + toast());
        assertTrue(toast(), toast().length() > 0);
    }

    // ---- helpers ----

    /** Asha checks in at Spice Route CG Road by its table beacon (table 1) and reaches the menu. */
    static AppDriver checkIn() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        app.click("I'm in");
        press(app, "Restaurant");
        hear(app, SR11, 100, 1, -60);
        waitText(app, "1-2");
        app.click("1-2");
        app.click("Place Order");
        return app;
    }

    static AppDriver scanScreen() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("Scan to pay");
        waitText(app, "Scan QR Code");
        return app;
    }

    /** The user's reference-number requests the stand-in holds. */
    static long tokens(String userId) {
        return stub.backend.BackendServer.api().rows("requests").stream().filter(r -> "token".equals(r.get("type")) && userId.equals(r.get("user_id"))).count();
    }

    /** The text of the app's latest toast (its own toast view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : String.valueOf(((android.widget.TextView) t.getView().findViewById(R.id.tvToast)).getText());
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
    static void hear(AppDriver app, String uuid, int major, int minor, int rssi) {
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
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:" + hex.substring(28, 30) + ":" + hex.substring(30, 32)), ScanRecord.parseFromBytes(r), rssi, 0);
        for (ScanCallback c : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            c.onScanResult(1, result);
        }
    }
}
