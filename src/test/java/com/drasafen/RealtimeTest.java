package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import io.socket.client.Manager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.session.AppPrefs;
import stub.backend.BackendServer;

/** Realtime updates over socket.io at a table, and the session guards. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {

    private static final String RAVI = "2";

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @After
    public void tearDown() {
        SmartApplication.getInstance().disconnectSocket();
    }

    /** At a table the socket service connects, tells the stand-in its socket id, and its app mode on each switch. */
    @Test
    public void atTableSocketSendsItsIdAndAppMode() throws Exception {
        AppDriver app = seatedRavi();
        SocketService service = startSocket(app, RAVI).get();
        assertEquals(service.socket.id(), BackendServer.api().user(RAVI).get("socket_id"));

        app.background();
        waitUntil(app, () -> "0".equals(BackendServer.api().user(RAVI).get("app_mode")));
        app.foreground();
        waitUntil(app, () -> "1".equals(BackendServer.api().user(RAVI).get("app_mode")));
    }

    /** A dropped connection is made again, and the stand-in is told the new socket. */
    @Test
    public void droppedSocketReconnects() throws Exception {
        AppDriver app = seatedRavi();
        SocketService service = startSocket(app, RAVI).get();
        Object first = BackendServer.api().user(RAVI).get("socket_id");
        Field engine = Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        ((io.socket.engineio.client.Socket) engine.get(service.socket.io())).close();
        waitUntil(app, () -> service.socket.connected() && !first.equals(BackendServer.api().user(RAVI).get("socket_id")));
    }

    /** A destroyed socket service closes its connection, so a restarted one does not handle each event twice. */
    @Test
    public void destroyedSocketServiceDisconnects() throws Exception {
        AppDriver app = seatedRavi();
        ServiceController<SocketService> service = startSocket(app, RAVI);
        SocketService destroyed = service.get();
        service.destroy();
        waitUntil(app, () -> !destroyed.socket.connected());
    }

    /** The manager adds a line (dialog; the current order holds it) and then takes the payment (rating screen). */
    @Test
    public void managerChangesReachTheTable() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        AppDriver.admin("addItem?order_id=5006&menu_item_id=1003&quantity=1");
        app.settle();
        assertTrue(app.describe(), app.find("Dal Makhani was added to your order.") != null);
        app.click("OK");
        assertEquals(3, currentOrderLines(app));

        AppDriver.admin("receivePayment?order_id=5006");
        app.waitFor(RatingActivity.class);
    }

    /** On the order review the manager's added line is told once: one OK closes it. */
    @Test
    public void managerChangeIsToldOnceOnTheReview() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);
        openReview(app);

        AppDriver.admin("addItem?order_id=5006&menu_item_id=1003&quantity=1");
        app.settle();
        app.click("OK");
        assertTrue(app.describe(), app.find("Dal Makhani was added to your order.") == null);
    }

    /** A changed line is told; a removed line is told and leaves the current order, whose review then opens. */
    @Test
    public void managerUpdatesAndRemovesLines() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        AppDriver.admin("updateItem?order_item_id=" + lineId("5006", 0) + "&quantity=3");
        app.settle();
        assertTrue(app.describe(), app.find("Chicken Kebab was changed on your order.") != null);
        app.click("OK");

        AppDriver.admin("removeItem?order_item_id=" + lineId("5006", 1));
        app.settle();
        assertTrue(app.describe(), app.find("Butter Naan was removed from your order.") != null);
        app.click("OK");
        assertEquals(1, currentOrderLines(app));
        // the manager's change is not the user's own cart edit: the review opens and stays
        openReview(app);
        app.settle();
        assertTrue(app.describe(), app.current() instanceof ReviewOrderActivity);
    }

    /** A rejected order ends the table: home, told why, still signed in. */
    @Test
    public void managerRejectsTheOrder() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        AppDriver.admin("rejectOrder?order_id=5006");
        app.settle();
        assertTrue(app.describe(), app.find("Find restaurant") != null);
        assertTrue(shownTexts(), shownTexts().contains("Your order 5006 was rejected."));
        assertTrue(app.describe(), app.find("Your credit") != null);
    }

    /** Signing in on another device signs this one out: told, then back to the start. */
    @Test
    public void loginElsewhereSignsOut() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        otherDevice("getOtp", "country_code=91&mobile_number=9000000002");
        otherDevice("verifyOtp", "country_code=91&mobile_number=9000000002&otp=" + BackendServer.api().lastOtp("91", "9000000002"));
        app.settle();
        assertTrue(app.describe(), app.find("You have signed in on another device.") != null);
        app.click("OK");
        app.waitFor(MobileNumberActivity.class);
    }

    /**
     * The manager answers the table: help on the way (a notification, whose tap brings the app
     * back with the text), release refused, table changed, release accepted.
     */
    @Test
    public void managerAnswersTableRequests() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        AppDriver.admin("answerHelp?session_id=S-11-103");
        app.settle();
        Notification help = notification("The manager is on the way to your table.");

        for (String[] answer : new String[][]{{"clearTable", "accept=0", "The manager could not release your table yet."},
                {"changeTable", "table_id=101", "You have been moved to table 1."},
                {"clearTable", "accept=1", "Your table has been released. Thank you for visiting."}}) {
            AppDriver.admin(answer[0] + "?session_id=S-11-103&" + answer[1]);
            app.settle();
            assertTrue(app.describe(), app.find(answer[2]) != null);
            app.click("OK");
        }

        help.contentIntent.send();
        app.waitFor(HomeActivity.class);
        assertTrue(shownTexts(), shownTexts().contains("The manager is on the way to your table."));
    }

    /** Reported for abuse: told, then signed out to the start. */
    @Test
    public void reportAbuseSignsOut() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        AppDriver.admin("blockUser?user_id=" + RAVI);
        app.settle();
        assertTrue(app.describe(), app.find("Your number has been blocked for misuse.") != null);
        app.click("OK");
        app.waitFor(MobileNumberActivity.class);
    }

    /**
     * A companion (Asha's phone) joins the table: her order, confirmed there, joins the current order here; her
     * request to release the table asks this phone: CANCEL keeps the order, ALLOW ends it here.
     */
    @Test
    public void companionOrdersAndAsksToReleaseTheTable() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);
        String asha = ashaJoinsTable();

        otherDevice("addOrder", asha + "&session_id=S-11-103&branch_id=11&table_id=103&order_item=[{\"menu_item_id\":\"1003\",\"quantity\":\"1\",\"item_size_id\":\"7001\"}]");
        app.settle();
        assertTrue(shownTexts(), shownTexts().contains("is confirmed."));
        app.click("OK");
        assertEquals(3, currentOrderLines(app));

        otherDevice("requestToUnreservedTableForCompanion", asha + "&session_id=S-11-103");
        app.settle();
        app.click("CANCEL");
        assertEquals(3, currentOrderLines(app));
        otherDevice("requestToUnreservedTableForCompanion", asha + "&session_id=S-11-103");
        app.settle();
        assertTrue(app.describe(), app.find("Asha wants to leave the table.") != null);
        app.click("ALLOW");
        assertEquals(0, currentOrderLines(app));
    }

    /** The manager takes the payment while the app is in the background; back in front, the order screen refreshes to the rating. */
    @Test
    public void paymentWhileAwayShowsRatingOnReturn() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);
        openReview(app);

        app.background();
        AppDriver.admin("receivePayment?order_id=5006");
        app.settle();
        app.foreground();
        app.waitFor(RatingActivity.class);
        assertTrue(shownTexts(), shownTexts().contains("Thank you! Your bill is settled."));
    }

    /** With the table released and nothing ordered, coming back out of the beacon's range ends the table here: home's restaurant finder. */
    @Test
    public void outOfBeaconRangeEndsAReleasedTable() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);
        String asha = ashaJoinsTable();
        otherDevice("requestToUnreservedTableForCompanion", asha + "&session_id=S-11-103");
        app.settle();
        app.click("ALLOW");
        openReview(app);

        app.background();
        app.foreground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        app.waitFor(HomeActivity.class);
        assertTrue(app.describe(), app.find("Find restaurant") != null);
    }

    /** A reference number asked for at the branch: the manager assigns a table, which the app stores and tells. */
    @Test
    @Config(shadows = Beacons.class)
    public void managerAssignsTableToReference() throws Exception {
        AppDriver app = requestReference();

        AppDriver.admin("assignTable?request_reference_no_id=" + referenceId() + "&table_id=102");
        app.settle();
        assertTrue(app.describe(), app.find("Table 2 is ready for you.") != null);
        assertEquals("102", AppPrefs.getInstance(app.current()).getTable().getTableId());
    }

    /** A reference number the manager rejects: told, and home without the branch. */
    @Test
    @Config(shadows = Beacons.class)
    public void managerRejectsReference() throws Exception {
        AppDriver app = requestReference();

        AppDriver.admin("rejectToken?request_reference_no_id=" + referenceId());
        app.settle();
        assertTrue(shownTexts(), shownTexts().contains("could not be accepted."));
        assertTrue(app.describe(), app.find("Find restaurant") != null);
    }

    /** Asha checks in at Spice Route CG Road (TableTest's steps) and asks for a reference number. */
    private static AppDriver requestReference() throws Exception {
        Beacons.IN_RANGE.clear();
        AppDriver app = TableTest.checkIn();
        startSocket(app, "1");
        app.clickId("menu_footer_btn_more");
        app.click("Request order");
        app.click("OK");
        app.click("OK");
        return app;
    }

    private static String referenceId() {
        return String.valueOf(BackendServer.api().rows("requests").stream().filter(r -> "token".equals(r.get("type"))).findFirst().get().get("request_reference_no_id"));
    }

    /** The order review (a MasterActivity screen) from the menu footer (past the merge notice, if shown). */
    private static void openReview(AppDriver app) {
        // the footer ignores a tap within 1.2 s of the app's start or of its previous tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        app.clickId("menu_footer_rl_order_count");
        if (app.find("OK") != null) {
            app.click("OK");
        }
        app.waitFor(ReviewOrderActivity.class);
    }

    /** The lines of the current order, as the side menu's My Orders counts them (the menu is closed again). */
    private static int currentOrderLines(AppDriver app) {
        app.clickId("llMenu");
        app.click("My Orders");
        List<String> shown = AppDriver.texts(app.current().getWindow().getDecorView());
        int at = shown.indexOf("Current Order");
        app.click("Back");
        app.clickId("llMenu");
        return at >= 0 && at + 1 < shown.size() && shown.get(at + 1).matches("\\d+") ? Integer.parseInt(shown.get(at + 1)) : 0;
    }

    /** Asha signs in on her phone and the manager lets her join table 103; returns her request pairs. */
    private static String ashaJoinsTable() throws Exception {
        otherDevice("getOtp", "country_code=91&mobile_number=9000000001");
        JSONObject user = new JSONObject(otherDevice("verifyOtp", "country_code=91&mobile_number=9000000001&otp="
                + BackendServer.api().lastOtp("91", "9000000001"))).getJSONObject("RESULT").getJSONArray("user_detail").getJSONObject(0);
        String asha = "user_id=1&access_token=" + user.getString("access_token");
        otherDevice("requestToAccessTable", asha + "&table_id=103");
        AppDriver.admin("answerAccess?table_id=103&user_id=1&accept=1");
        return asha;
    }

    private static AppDriver seatedRavi() throws Exception {
        AppDriver app = new AppDriver(false);
        app.signIn("9000000002");
        app.waitFor(HomeActivity.class);
        return app;
    }

    /** Creates the service the app started, as Android does, and waits until the stand-in knows its socket. */
    private static ServiceController<SocketService> startSocket(AppDriver app, String userId) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the app started no service", started);
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);
        waitUntil(app, () -> BackendServer.api().user(userId).get("socket_id") != null);
        return service;
    }

    private static void waitUntil(AppDriver app, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.settle(200);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The shown notification with the given text. */
    private static Notification notification(String text) {
        NotificationManager nm = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return n;
            }
        }
        throw new AssertionError("no notification '" + text + "'");
    }

    /** The texts of every dialog still showing. */
    private static String shownTexts() {
        StringBuilder s = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                s.append(AppDriver.texts(d.getWindow().getDecorView()));
            }
        }
        return s.toString();
    }

    /** Another phone's request to the stand-in, in plain pairs. */
    static String otherDevice(String endpoint, String pairs) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.api.baseUrl") + endpoint).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(pairs.getBytes(StandardCharsets.UTF_8));
        return read(c);
    }

    private static String read(java.net.URLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    private static String lineId(String orderId, int n) {
        for (Map<String, Object> o : BackendServer.api().orders()) {
            if (orderId.equals(o.get("order_id"))) {
                return String.valueOf(((List<Map<String, Object>>) o.get("items")).get(n).get("order_item_id"));
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
