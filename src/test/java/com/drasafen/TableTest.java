package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

/** Table check-in by beacons or by the branch, the table's more options, QR codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Beacons.class)
public class TableTest {

    private static final String SR11 = "B9407F30-F5F8-466E-AFF9-25556B57FE6D", SR12 = "B9407F30-F5F8-466E-AFF9-25556B57FE6E",
            CV13 = "B9407F30-F5F8-466E-AFF9-25556B57FE6F";

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        Beacons.IN_RANGE.clear();
    }

    /** I'm in, the phone hears Spice Route CG Road's table beacon: the branch, then the table and its menu. */
    @Test
    public void checkInByTheNearestBeacon() throws Exception {
        AppDriver app = checkIn();
        assertTrue(app.describe(), app.describe().startsWith("HomeActivity: [Spice Route CG Road"));
        TableInfo table = AppPrefs.getInstance(app.current()).getTable();
        assertEquals("11", table.getBranchId());
        assertEquals("0", table.getTableId());
    }

    /** Change table on the table screen looks for the tables in range, then leaves the screen free again. */
    @Test
    public void changeTableScanEnds() throws Exception {
        AppDriver app = tableScreen();
        app.click("Change table");
        // the table-mode scan listens for five seconds of the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        app.settle();
        assertFalse(app.describe(), app.describe().contains("Identifying tables"));
        app.click("1-2");
        app.click("Place Order");
        assertTrue(app.describe(), app.describe().startsWith("HomeActivity: [Spice Route CG Road"));
    }

    /** At a second branch: Spice Route Bandra picked in Mumbai's list; its beacon names the table heard. */
    @Test
    public void checkInByPickingTheBranch() throws Exception {
        AppDriver app = ExploreTest.home("Mumbai");
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        ExploreTest.scrollTo(app, "Spice Route Bandra");
        app.click("Spice Route Bandra");
        Beacons.near(SR12, 200, 2, -60);
        app.click("I am in");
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

        Beacons.near(SR11, 100, 1, -100);
        press(app, "Try again");
        app.settle(300);
        waitText(app, "Try again");
        assertTrue(app.describe(), app.find("Place Order") == null && app.find("Try again") != null);

        app.clickId("llMenu");
        app.click("Menu");
        ExploreTest.pick(app, "Spice Route CG Road");
        Beacons.near(CV13, 130, 1, -60);
        press(app, "I am in");
        waitText(app, "Try again");
        assertTrue(app.describe(), app.find("Place Order") == null && app.find("Try again") != null);
    }

    /** Ask the manager from the table's more options, at most three times. */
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
     * Request order: the order placed with the manager is asked for, a reference number comes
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

    /** Payment codes of two branches, scanned and typed, open the payment screen for their branch. */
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

    /** An order code marks a QR order and opens its review. */
    @Test
    public void scannedOrderCodeOpensTheOrderReview() throws Exception {
        AppDriver app = scanScreen();
        BarcodeDetector.feed("INV-S-11-103");
        app.waitFor(ReviewOrderActivity.class);
        assertTrue(SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false));
        assertEquals("INV-S-11-103", SharedPrefs.getString("PREF_QR_CODE", ""));
    }

    /** An unknown code is refused with the stand-in's message, and the scan screen stays. */
    @Test
    public void unknownCodeIsRefused() throws Exception {
        AppDriver app = scanScreen();
        BarcodeDetector.feed("NOPE-1");
        app.settle();
        assertTrue(app.describe(), app.find("Scan QR Code") != null);
        assertTrue(toast(), toast().length() > 0);
    }

    /**
     * Home at the table with a line in the cart (the table taken at the stand-in with it)
     * asks to withdraw the order request; Yes withdraws it, leaves the table and the feed follows.
     */
    @Test
    public void homeWithdrawsTheOrderRequestAndLeavesTheTable() throws Exception {
        AppDriver app = checkIn();
        waitText(app, "Starters");
        app.click("Starters");
        app.click("Paneer Tikka");
        app.waitFor(ItemDetailActivity.class);
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        assertEquals("101", AppPrefs.getInstance(app.current()).getTable().getTableId());
        assertTrue(seated("1", "101"));

        app.clickId("menu_footer_btn_more");
        app.click("Home");
        assertTrue(app.describe(), app.find("Withdraw Request") != null);
        app.click("Yes");
        assertFalse(seated("1", "101"));
        assertTrue(app.describe(), app.find("Find restaurant") != null);
    }

    /** A table that another user holds (Ravi's table 3, named by its beacon) refuses the first cart line. */
    @Test
    public void aTakenTableRefusesTheFirstCartLine() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        Beacons.near(SR11, 100, 3, -60);
        app.click("Find restaurant");
        app.waitFor(PartnerRestaurantActivity.class);
        ExploreTest.scrollTo(app, "Spice Route CG Road");
        app.click("Spice Route CG Road");
        app.click("I am in");
        waitText(app, "Place Order");
        app.click("Place Order");
        waitText(app, "Starters");
        app.click("Starters");
        app.click("Paneer Tikka");
        app.waitFor(ItemDetailActivity.class);
        app.click("Add to cart");
        assertEquals("This table is occupied.", toast());
        assertEquals("", AppPrefs.getInstance(app.current()).getSessionId());
        assertFalse(seated("1", "103"));
    }

    // ---- helpers ----

    /** Asha checks in at Spice Route CG Road by its table beacon (table 1) and reaches the menu. */
    static AppDriver checkIn() throws Exception {
        AppDriver app = tableScreen();
        app.click("1-2");
        app.click("Place Order");
        return app;
    }

    /** Asha, from the home feed: I'm in, Restaurant, Spice Route CG Road's beacon heard; the table screen shows. */
    static AppDriver tableScreen() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        Beacons.near(SR11, 100, 1, -60);
        app.click("I'm in");
        app.click("Restaurant");
        waitText(app, "1-2");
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

    /** Whether the stand-in has the user at the table in an open session. */
    static boolean seated(String userId, String tableId) {
        return stub.backend.BackendServer.api().rows("sessions").stream().anyMatch(x -> tableId.equals(x.get("table_id"))
                && !Boolean.TRUE.equals(x.get("closed")) && ((List<?>) x.get("users")).contains(userId));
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
}
