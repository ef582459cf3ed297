package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.drasafen.gcm.MyFirebaseInstanceIDService;
import com.drasafen.gcm.MyFirebaseMessagingService;
import com.drasafen.webview.FinestWebViewActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** The device token and each push message type, in the foreground and in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** The token reaches the backend when the app starts, and again when Firebase issues a new one. */
    @Test
    public void deviceTokenSentAtStartAndOnRefresh() throws Exception {
        new AppDriver(false).signIn("9000000001");
        FirebaseInstanceId.getInstance().deleteInstanceId();
        new AppDriver(false).launch();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendServer.api().user("1").get("device_token"));

        FirebaseInstanceId.getInstance().deleteInstanceId();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        new AppDriver(false).settle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendServer.api().user("1").get("device_token"));
    }

    /**
     * generate_invoice at a table: not while a payment order is pending; once the bill was looked at,
     * a dialog whose OK opens the payment screen (Back returns to Home), and in the background a notification that opens it.
     */
    @Test
    public void invoicePushOpensPayment() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        push("generate_invoice", null, message("Bill", "Your bill is ready", null));
        app.settle();
        assertNull(app.find("Your bill is ready"));

        app.clickId("menu_footer_rl_order_count");
        if (app.find("OK") != null) {
            app.click("OK");
        }
        app.click("Pay");
        app.waitFor(MakeAPaymentActivity.class);
        back(app);
        back(app);
        app.waitFor(HomeActivity.class);
        push("generate_invoice", null, message("Bill", "Your bill is ready", null));
        app.settle();
        app.click("OK");
        app.waitFor(MakeAPaymentActivity.class);
        // the payment screen opens on its parent, Home, so Back returns to the menu
        back(app);
        app.waitFor(HomeActivity.class);
        assertTrue(app.describe(), app.find("Starters") != null);

        app.background();
        push("generate_invoice", null, message("Bill", "Your bill is ready", null));
        tapNotification(app, "Your bill is ready");
        app.waitFor(MakeAPaymentActivity.class);
    }

    /**
     * refundable_push: the order's new total shows in the history with the refund dialog; in the
     * background a full refund marks the order refunded (with its amount) and a notification tells.
     */
    @Test
    public void refundPushUpdatesOrderAndTells() throws Exception {
        AppDriver app = openHistory();
        push("refundable_push", null, message("Refund", "Refunded", "{\"order_id\":\"5003\",\"total_bill\":\"99.00\",\"pushMsg\":\"Money back\"}"));
        app.settle();
        assertTrue(app.describe(), app.find("₹ 99.00") != null && app.find("Money back") != null);
        app.click("OK");

        app.background();
        push("refundable_push", null, message("Refund", "Refunded in full", "{\"order_id\":\"5003\",\"total_bill\":\"50.00\",\"is_full_refund\":\"1\",\"refundable_amount\":\"433.00\"}"));
        notification(app, "Refunded in full");
        app.foreground();
        assertTrue(app.describe(), app.find("Payment Refunded") != null && app.find("₹ 433.00") != null);
    }

    /**
     * prepayment_push: a QR payment's token and invoice number are stored (history shows it) and the
     * dialog tells; on the prepaid order's invoice, OK turns it to the order summary (no mail, no
     * rating); in the background a
     * notification opens home with the text.
     */
    @Test
    public void prepaymentPushUpdatesOrderAndTells() throws Exception {
        AppDriver app = openHistory();
        push("prepayment_push", null, message("Prepaid", "Your prepayment is confirmed",
                "{\"order_id\":\"5003\",\"total_bill\":\"483.00\",\"is_qr_payment_applicable\":\"1\",\"token_id\":\"77\",\"invoice_no\":\"INV9003\"}"));
        app.settle();
        assertTrue(app.describe(), app.find("INV9003") != null && app.find("Your prepayment is confirmed") != null);
        app.click("OK");
        app.click("INV9003");
        app.waitFor(InvoiceActivity.class);
        push("prepayment_push", null, message("Prepaid", "Your order is ready",
                "{\"order_id\":\"5003\",\"prepayment_status\":\"Ready at the counter\",\"prepayment_status_code\":\"1\"}"));
        app.settle();
        assertTrue(app.describe(), app.find("Rate order") != null);
        app.click("OK");
        assertTrue(app.describe(), app.find("Rate order") == null && app.find("Mail invoice") == null);

        app.background();
        push("prepayment_push", null, message("Prepaid", "Prepayment received", null));
        tapNotification(app, "Prepayment received");
        app.waitFor(HomeActivity.class);
        assertTrue(app.describe(), app.find("Prepayment received") != null);
    }

    /**
     * promotional_push with is_webview: OK on the dialog opens the web page (a later plain one's OK
     * does not); in the background the notification leads to it.
     */
    @Test
    public void webPromotionOpensWebPage() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        push("promotional_push", "1", message("Offer", "Half price today", "{\"banner_id\":\"3\",\"offer_id\":\"4\"}"));
        app.settle();
        app.click("OK");
        app.waitFor(FinestWebViewActivity.class);

        back(app);
        app.waitFor(HomeActivity.class);
        // a later plain promotion's OK only closes its dialog
        push("promotional_push", null, message("Offer", "Last call for chai", null));
        app.settle();
        app.click("OK");
        assertTrue(app.describe(), app.current() instanceof HomeActivity);
        app.background();
        push("promotional_push", "1", message("Offer", "Half price tonight", "{\"banner_id\":\"3\",\"offer_id\":\"4\"}"));
        tapNotification(app, "Half price tonight");
        app.waitFor(HomeActivity.class);
        app.click("OK");
        app.waitFor(FinestWebViewActivity.class);
    }

    /** promotional_push without is_webview only tells: OK closes the dialog; in the background each notification opens home with its own text. */
    @Test
    public void plainPromotionOnlyTells() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        push("promotional_push", null, message("Offer", "Free dessert on Sunday", "{\"banner_id\":\"3\"}"));
        app.settle();
        app.click("OK");
        assertTrue(app.describe(), app.current() instanceof HomeActivity && app.find("Free dessert on Sunday") == null);

        app.background();
        push("promotional_push", "0", message("Offer", "Free dessert on Monday", null));
        app.settle();
        push("promotional_push", "0", message("Offer", "Free dessert on Tuesday", null));
        tapNotification(app, "Free dessert on Tuesday");
        app.waitFor(HomeActivity.class);
        assertTrue(app.describe(), app.find("Free dessert on Tuesday") != null);
    }

    /** An unknown type updates nothing: its text is shown and OK only closes it; a message without its body is dropped. */
    @Test
    public void unhandledTypeIsOnlyShown() throws Exception {
        AppDriver app = openHistory();
        push("loyalty_points", null, message("Points", "You earned 20 points", "{\"order_id\":\"5003\",\"total_bill\":\"1.00\"}"));
        app.settle();
        assertTrue(app.describe(), app.find("You earned 20 points") != null);
        app.click("OK");
        assertTrue(app.describe(), app.find("₹ 483.00") != null && app.find("Order History") != null);

        FirebaseMessagingService.deliver(Robolectric.buildService(MyFirebaseMessagingService.class).create().get(),
                new RemoteMessage.Builder("sender").addData("type", "promotional_push").build());
        app.settle();
        assertNull(AppDriver.dialog());
    }

    private static AppDriver openHistory() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000001");
        app.waitFor(HomeActivity.class);
        app.clickId("llMenu");
        app.click("My Orders");
        app.click("Order History");
        return app;
    }

    /** The message body as the backend sends it: a JSON object under "message". */
    private static String message(String title, String description, String data) {
        return "{\"title\":\"" + title + "\",\"description\":\"" + description + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    /** Firebase delivers a data message: it creates the app's messaging service and hands the message over. */
    private static void push(String type, String isWebview, String message) {
        RemoteMessage.Builder m = new RemoteMessage.Builder("sender").addData("type", type).addData("message", message);
        if (isWebview != null) {
            m.addData("is_webview", isWebview);
        }
        FirebaseMessagingService.deliver(Robolectric.buildService(MyFirebaseMessagingService.class).create().get(), m.build());
    }

    /** The notification with the given text. */
    private static Notification notification(AppDriver app, String text) {
        app.settle();
        NotificationManager nm = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        for (Notification n : shown) {
            if (text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return n;
            }
        }
        throw new AssertionError("no notification '" + text + "' among " + shown.size());
    }

    /** The user taps the notification with the given text. */
    private static void tapNotification(AppDriver app, String text) throws Exception {
        notification(app, text).contentIntent.send();
        app.settle();
    }

    private static void back(AppDriver app) {
        app.current().onBackPressed();
        app.settle();
    }
}
