package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RatingTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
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
