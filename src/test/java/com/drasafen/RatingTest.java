package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.paytm.pgsdk.PaytmPGService;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        PaytmPGService.setApprovedResponseCode(null);
    }

    /** Ravi pays his table's bill in cash, rates the visit (stars, two categories, comment, app rating) and is back home. */
    @Test
    public void rateVisitAfterCashPaymentReachesBackendThenHome() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Current Order");
        app.click("Pay");
        app.click("Cash");
        app.click("Make Payment");
        app.click("Pay now");
        app.waitFor(RatingActivity.class);
        assertTrue(app.describe(), app.find("Payment Successful") != null && app.find("Spice Route CG Road") != null);
        // categories and Submit come with the first star
        assertNull(app.describe(), app.find("Submit"));
        tapStar(app, 4);
        app.click("Submit");
        assertEquals("Please select any one option", toast());
        assertTrue(BackendServer.api().rows("feedback").isEmpty());

        app.click("Food quality");
        app.click("Ambience");
        app.type("rating_et_comment", "Lovely kebabs");
        app.click("Rate our app on the store");
        app.click("Submit");
        app.waitFor(HomeActivity.class);
        Map<String, Object> sent = feedback("5006");
        assertEquals(Arrays.asList("1", "2"), sent.get("feedback_review"));
        assertEquals("4", sent.get("feedback_rating"));
        assertEquals("Lovely kebabs", sent.get("feedback_comment"));
        assertEquals("1", sent.get("is_drasafen_plus"));
    }

    /**
     * Asha takes away at Cafe Verde and pays online: the prepayment confirmation lists the order's
     * token rows and its counter token; Order history then shows the token on the order.
     */
    @Test
    public void prepaymentConfirmationShowsTokens() throws Exception {
        AppDriver app = takeAwayAtCafeVerde();
        app.click("Coffee");
        app.click("Croissant");
        app.waitFor(ItemDetailActivity.class);
        app.click("Add to cart");
        app.waitFor(HomeActivity.class);
        app.clickId("menu_footer_rl_order_count");
        see(app, "Place and Pay");
        app.click("Place and Pay");
        app.waitFor(MakeAPaymentActivity.class);
        List<Map<String, Object>> orders = BackendServer.api().orders();
        Map<String, Object> order = orders.get(orders.size() - 1);
        PaytmPGService.setApprovedResponseCode("01");
        BackendServer.api().markGatewayPaid(String.valueOf(order.get("order_id")));
        app.click("Paytm");
        app.click("Make Payment");
        app.waitFor(RatingActivityPrepayment.class);
        String token = String.valueOf(order.get("token_number"));
        for (String shown : new String[]{"Croissant", "Collect your order", "Show token " + token + " at the counter."}) {
            assertTrue(shown + " on " + app.describe(), app.find(shown) != null);
        }
        assertNull(app.describe(), app.find("Back"));
        app.click("Order history");
        app.waitFor(HomeActivity.class);
        see(app, "Token No. " + token);
        assertTrue(app.describe(), app.find("Token No. " + token) != null);
    }

    /** Asha rates a paid order's feedback types from its invoice; the invoice then offers no rating. */
    @Test
    public void feedbackFromInvoiceReachesBackend() throws Exception {
        AppDriver app = openFeedback();
        assertTrue(app.describe(), app.describe().contains("Cafe Verde, Food, Service, Ambience, Value for money"));
        rate(app, "Food", 5);
        rate(app, "Service", 3);
        app.type("feedback_footer_comment", "Quick service");
        app.click("Submit");
        app.waitFor(InvoiceActivity.class);
        assertEquals("Thank you for your feedback.", toast());
        assertNull(app.describe(), app.find("Rate order"));
        List<?> review = (List<?>) feedback("5004").get("feedback_review");
        assertEquals(4, review.size());
        assertEquals("5.0", ((Map<?, ?>) review.get(0)).get("feedback_rating"));
        assertEquals("3.0", ((Map<?, ?>) review.get(1)).get("feedback_rating"));
        assertEquals("Quick service", ((Map<?, ?>) review.get(1)).get("feedback_comment"));
    }

    /** Feedback needs a star: Submit without one only asks for it; leaving with a comment asks to discard it. */
    @Test
    public void feedbackWithoutStarsIsNotSent() throws Exception {
        AppDriver app = openFeedback();
        app.click("Submit");
        assertEquals("Please give a rating.", toast());
        assertTrue(app.current() instanceof FeedbackActivity);
        app.type("feedback_footer_comment", "Hmm");
        app.click("Back");
        app.click("NO");
        assertTrue(app.current() instanceof FeedbackActivity);
        app.click("Back");
        app.click("YES");
        app.waitFor(InvoiceActivity.class);
        assertTrue(app.describe(), app.find("Rate order") != null);
        assertTrue(BackendServer.api().rows("feedback").isEmpty());
    }

    /** Asha's paid order 5004 from the side menu's history, its invoice, Rate order. */
    private static AppDriver openFeedback() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Order History");
        app.click("INV5004");
        app.waitFor(InvoiceActivity.class);
        app.click("Rate order");
        app.waitFor(FeedbackActivity.class);
        return app;
    }

    /** The phone at the branch: its LE scan hears the branch's iBeacon (uuid as 32 hex digits, major, minor). */
    /** Asha, from the home feed: Cafe Verde, I am in (its beacon heard), Place Order, Take away; its menu shows. */
    static AppDriver takeAwayAtCafeVerde() throws Exception {
        AppDriver app = ExploreTest.home("Ahmedabad");
        ExploreTest.scrollTo(app, "Cafe Verde");
        app.click("Cafe Verde");
        app.click("I am in");
        hear(app, "B9407F30F5F8466EAFF925556B57FE6F", 130, 1);
        see(app, "Place Order");
        app.click("Place Order");
        app.click("Take away");
        return app;
    }

    static void hear(AppDriver app, String uuid, int major, int minor) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (int i = 0; i < 100 && (adapter.getBluetoothLeScanner() == null || shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()); i++) {
            app.settle(100);
        }
        byte[] r = new byte[31];
        System.arraycopy(new byte[]{2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15}, 0, r, 0, 9);
        for (int i = 0; i < 16; i++) {
            r[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        }
        r[26] = (byte) major;
        r[28] = (byte) minor;
        r[29] = (byte) -59;
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(r), -60, 0);
        for (ScanCallback c : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            c.onScanResult(1, result);
        }
    }

    /** Lets the app run until a view shows the text. */
    static void see(AppDriver app, String text) {
        for (long end = System.currentTimeMillis() + 10000; app.find(text) == null && System.currentTimeMillis() < end; ) {
            app.settle(200);
        }
    }

    private static Map<String, Object> feedback(String orderId) {
        for (Map<String, Object> f : BackendServer.api().rows("feedback")) {
            if (orderId.equals(f.get("order_id"))) {
                return f;
            }
        }
        throw new AssertionError("no feedback for " + orderId + " in " + BackendServer.api().rows("feedback"));
    }

    /** The user taps the n-th star of the visit's rating bar. */
    private static void tapStar(AppDriver app, int n) {
        ((ViewGroup) app.current().findViewById(R.id.rating_rb_ratingbar)).getChildAt(n - 1).performClick();
        app.settle();
    }

    /** The user taps the n-th star of the rating bar in the row that shows the label. */
    private static void rate(AppDriver app, String label, int stars) {
        View bar = ((View) app.find(label).getParent()).findViewById(R.id.item_rating_rb_rating);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        app.settle();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((TextView) t.getView().findViewById(R.id.tvToast)).getText());
    }
}
