/*
 * Stand-in for the app's backend, which cannot be had here: one small server on this machine for the
 * HTTP API (the endpoints of app/api/ApiService, on com.sun.net.httpserver) and the socket.io side
 * (netty-socketio, Engine.IO protocol 3 as socket.io-client 1.0.0 speaks it, over long polling alone:
 * offered the websocket upgrade, that client can stall mid-upgrade and then neither sends nor closes).
 * Its data lives in memory, seeded from seed.json beside this file; Api computes every answer from that
 * data and the request.
 *
 * In-process (tests): BackendServer.start() starts it on free ports (once), sets the system properties
 * app.api.baseUrl and app.socket.url that ApiClient and SocketService read, and returns the base URL;
 * reset() reloads the seed; stop() ends it. As a process: main [httpPort [socketPort]]. "${base}" in the
 * seed is this server's address; GET /media/NAME answers a small picture for any image the data names.
 * Payment gateways are not part of it: online payments stay unpaid unless a test calls markGatewayPaid.
 * The manager's side is played through GET /admin/NAME?params (Api.admin): confirmOrder, rejectOrder,
 * receivePayment, serveOrder (order_id), answerAccess (table_id, user_id, accept), assignTable
 * (request_reference_no_id, table_id), clearTable (session_id, accept), changeTable (session_id, table_id),
 * addItem (order_id, menu_item_id, quantity), updateItem / removeItem (order_item_id[, quantity]), answerHelp
 * (session_id), rejectToken (request_reference_no_id), blockUser (user_id), otp (country_code, mobile_number), otpExpired (the same: its
 * time has run out, as after otp_expired_time), reset,
 * appVersion (version[, mandatory=1]: the app version every answer names from then on), autoConfirm (on=0: placed orders stay pending);
 * gatewayPaid (order_id) is the test's own gateway success.
 */
package stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The key the app's StringEncryptor adds to each character of a request body. */
    static final String PARAMS_KEY = "YOUR_PARAMS_KEY";

    private static BackendServer running;

    final ObjectMapper json = new ObjectMapper();
    final Api api;
    private final HttpServer http;
    private final SocketIOServer io;
    /** user_id -> socket.io client that announced it with UPDATE_SOCKET_ID. */
    private final Map<String, SocketIOClient> sockets = new ConcurrentHashMap<>();
    final String baseUrl;
    final String socketUrl;

    BackendServer(int httpPort, int socketPort) throws IOException {
        baseUrl = "http://127.0.0.1:" + httpPort + "/";
        socketUrl = "http://127.0.0.1:" + socketPort + "/";
        api = new Api(this, loadSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(socketPort);
        c.setTransports(Transport.POLLING);
        io = new SocketIOServer(c);
        io.addEventListener("UPDATE_SOCKET_ID", Map.class, (client, data, ack) -> {
            String userId = String.valueOf(data.get("user_id"));
            if (api.socketJoined(userId, data)) {
                sockets.put(userId, client);
            }
        });
        io.addEventListener("UPDATE_APP_MODE", Map.class, (client, data, ack) -> api.appMode(data));
        io.addDisconnectListener(client -> sockets.values().remove(client));
    }

    /** Starts the server once on free ports, points the app at it and returns the API base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new BackendServer(freePort(), freePort());
            running.http.start();
            running.io.start();
        }
        System.setProperty("app.api.baseUrl", running.baseUrl);
        System.setProperty("app.socket.url", running.socketUrl);
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.io.stop();
            running = null;
        }
    }

    /** Back to the seeded data: users, carts, orders and OTPs made since are dropped. */
    public static synchronized void reset() throws IOException {
        if (running != null) {
            running.api.load(running.loadSeed());
        }
    }

    public static Api api() {
        return running.api;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : httpPort + 1;
        running = new BackendServer(httpPort, socketPort);
        running.http.start();
        running.io.start();
        System.out.println("Backend stand-in: API " + running.baseUrl + "  socket.io " + running.socketUrl);
        System.out.println("Point the app at it with -Dapp.api.baseUrl=" + running.baseUrl + " -Dapp.socket.url=" + running.socketUrl);
        Thread.currentThread().join();
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> loadSeed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/stub/backend/seed.json");
        InputStream in = new File(path).exists() ? new java.io.FileInputStream(path)
                : BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed data not found: " + path);
        }
        try (InputStream s = in) {
            // "${base}" in the seed (e.g. an item's image) stands for this server's address
            return json.readValue(new String(readAll(s), StandardCharsets.UTF_8).replace("${base}", baseUrl), Map.class);
        }
    }

    /** Sends a socket.io event to the user's connected app, if it has announced itself. */
    void emit(String userId, String event, Map<String, Object> data) {
        SocketIOClient c = userId == null ? null : sockets.get(userId);
        if (c != null && c.isChannelOpen()) {
            c.sendEvent(event, data);
        }
    }

    boolean isConnected(String userId) {
        SocketIOClient c = sockets.get(userId);
        return c != null && c.isChannelOpen();
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/")) {
            // any picture the data names: a small solid image
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0xD08040));
            g.fillRect(0, 0, 64, 48);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
            return;
        }
        if (path.startsWith("/invoice/")) {
            byte[] pdf = api.invoicePdf(endpoint);
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(pdf == null ? 404 : 200, pdf == null ? -1 : pdf.length);
            if (pdf != null) ex.getResponseBody().write(pdf);
            ex.close();
            return;
        }
        Object answer;
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = type != null && type.startsWith("multipart/")
                    ? multipart(body, type.substring(type.indexOf("boundary=") + 9))
                    : path.contains("/admin/") ? form(ex.getRequestURI().getRawQuery()) : decode(new String(body, StandardCharsets.ISO_8859_1));
            answer = path.contains("/admin/") ? api.admin(endpoint, params) : api.call(endpoint, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("STATUS", 0);
            err.put("MESSAGE", "Server error: " + e);
            answer = err;
        }
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = json.writeValueAsBytes(answer);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /**
     * A request body as ApiParams sends it: "k=v&..." with '&' and '=' inside keys and values
     * written as tokens, each character shifted by the key and the result Base64-encoded
     * (signParams); buildUnsignedParams sends the pairs as they are.
     */
    static Map<String, String> decode(String body) {
        String s = body.trim();
        if (s.matches("[A-Za-z0-9+/=\\s]+")) {
            try {
                String shifted = new String(Base64.getMimeDecoder().decode(s), StandardCharsets.ISO_8859_1);
                StringBuilder plain = new StringBuilder();
                for (int i = 0; i < shifted.length(); i++) {
                    plain.append((char) (shifted.charAt(i) - PARAMS_KEY.charAt(i % PARAMS_KEY.length())));
                }
                if (plain.indexOf("=") > 0) {
                    s = plain.toString();
                }
            } catch (IllegalArgumentException notBase64) {
                // plain pairs
            }
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(untoken(pair.substring(0, eq)), untoken(pair.substring(eq + 1)));
            }
        }
        return p;
    }

    private static String untoken(String v) {
        return v.replace("voolsykeyamp", "&").replace("voolsykeyqueal", "=");
    }

    static Map<String, String> form(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    /** multipart/form-data parts as name -> text; a file part gives its file name. */
    static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> p = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < head
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : new String(part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            p.put(key, value);
        }
        return p;
    }
}
