package com.drasafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.backend.BackendServer;

/** Issue 21: realtime updates over socket.io at a table, and the session guards. */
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

    /** Job 1: at a table the socket service connects, tells the stand-in its socket id, and its app mode on a switch. */
    @Test
    public void atTableSocketSendsItsIdAndAppMode() throws Exception {
        AppDriver app = seatedRavi();
        SocketService service = startSocket(app, RAVI).get();
        assertEquals(service.socket.id(), BackendServer.api().user(RAVI).get("socket_id"));

        app.background();
        waitUntil(app, () -> "1".equals(BackendServer.api().user(RAVI).get("app_mode")));
    }

    /** Job 2: the manager adds a line (dialog, count) and then takes the payment (rating screen). */
    @Test
    public void managerChangesReachTheTable() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        admin("addItem", "order_id=5006&menu_item_id=1003&quantity=1");
        app.settle();
        assertTrue(app.describe(), app.find("Dal Makhani was added to your order.") != null);
        assertTrue(app.describe(), app.find("3") != null);
        app.click("OK");

        admin("receivePayment", "order_id=5006");
        app.waitFor(RatingActivity.class);
    }

    /** A changed line is told; a removed line is told and leaves the order. */
    @Test
    public void managerUpdatesAndRemovesLines() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        admin("updateItem", "order_item_id=" + lineId("5006", 0) + "&quantity=3");
        app.settle();
        assertTrue(app.describe(), app.find("Chicken Kebab was changed on your order.") != null);
        app.click("OK");

        admin("removeItem", "order_item_id=" + lineId("5006", 1));
        app.settle();
        assertTrue(app.describe(), app.find("Butter Naan was removed from your order.") != null);
        app.click("OK");
        assertTrue(app.describe(), app.find("1") != null);
    }

    /** A rejected order ends the table: home, told why, still signed in. */
    @Test
    public void managerRejectsTheOrder() throws Exception {
        AppDriver app = seatedRavi();
        startSocket(app, RAVI);

        admin("rejectOrder", "order_id=5006");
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

    /** A manager action on the stand-in (GET /admin/ACTION?query). */
    private static String admin(String action, String query) throws Exception {
        return read(new URL(System.getProperty("app.api.baseUrl") + "admin/" + action + "?" + query).openConnection());
    }

    /** Another phone's request to the stand-in, in plain pairs. */
    private static String otherDevice(String endpoint, String pairs) throws Exception {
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
