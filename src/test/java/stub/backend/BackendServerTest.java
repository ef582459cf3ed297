package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over the wire: bodies encoded as the app's ApiParams/StringEncryptor do. */
public class BackendServerTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static String encode(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue().replace("&", "voolsykeyamp").replace("=", "voolsykeyqueal")).append('&');
        }
        String plain = s.substring(0, s.length() - 1);
        StringBuilder shifted = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            shifted.append((char) (plain.charAt(i) + BackendServer.PARAMS_KEY.charAt(i % BackendServer.PARAMS_KEY.length())));
        }
        return Base64.getMimeEncoder().encodeToString(shifted.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private JSONObject post(String endpoint, String... kv) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + "userswebservicesv6/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(encode(p).getBytes(StandardCharsets.ISO_8859_1));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void otpSignInThenOrderIsConfirmedOverSocket() throws Exception {
        assertEquals(1, post("getOtp", "mobile_number", "9000000001", "country_code", "+91", "type", "0").getInt("STATUS"));
        assertEquals(0, post("verifyOtp", "mobile_number", "9000000001", "country_code", "+91", "otp", "x").getInt("STATUS"));
        String otp = BackendServer.api().lastOtp("+91", "9000000001");
        JSONObject user = post("verifyOtp", "mobile_number", "9000000001", "country_code", "+91", "otp", otp)
                .getJSONObject("RESULT").getJSONArray("user_detail").getJSONObject(0);
        String id = user.getString("user_id"), token = user.getString("access_token");
        assertEquals(503, post("getUserProfile", "user_id", id, "access_token", "wrong").getInt("STATUS"));

        CountDownLatch confirmed = new CountDownLatch(1);
        JSONObject[] event = new JSONObject[1];
        IO.Options o = new IO.Options();
        o.forceNew = true;
        Socket socket = IO.socket(System.getProperty("app.socket.url"), o);
        socket.on(Socket.EVENT_CONNECT, a -> {
            try {
                socket.emit("UPDATE_SOCKET_ID", new JSONObject().put("user_id", id).put("socket_id", socket.id()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        socket.on("USER_CONFIRM_ORDER", a -> {
            event[0] = (JSONObject) a[0];
            confirmed.countDown();
        });
        socket.connect();
        for (int i = 0; i < 50 && !BackendServer.get().isConnected(id); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, post("addOrDeleteCart", "user_id", id, "access_token", token, "session_id", "S1", "table_id", "101",
                "branch_id", "11", "flag", "1").getInt("STATUS"));
        JSONObject placed = post("addOrder", "user_id", id, "access_token", token, "session_id", "S1", "table_id", "101", "branch_id", "11",
                "order_item", "[{\"menu_item_id\":\"1003\",\"quantity\":\"2\",\"item_size_id\":\"7002\"},"
                        + "{\"menu_item_id\":\"1001\",\"quantity\":\"1\",\"extra_ingredient\":[{\"extra_ingredient_id\":\"5001\"}]}]");
        assertEquals(1, placed.getInt("STATUS"));
        // 2 x 300 (full size) + (220 + 30 cheese) = 850, 5% tax = 42.50, rounded 893
        assertEquals("893.00", placed.getJSONObject("RESULT").getJSONObject("invoice_order_detail").getString("total_bill_amount"));
        assertTrue(confirmed.await(10, TimeUnit.SECONDS));
        assertNotNull(event[0].getJSONObject("confirm_order_details").getJSONArray("item_detail"));
        socket.close();
    }
}
