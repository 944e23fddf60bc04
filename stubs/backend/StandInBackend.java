// Stands in for the app's backend, which can't be had: a small HTTP + MQTT server with the state in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import static backend.Api.o;

/**
 * The stand-in backend. HTTP on 127.0.0.1: every API call is a POST of a BaseParam envelope and
 * is answered HTTP 200 {"code","message","data"}; /im/get/url gives the broker address; GET
 * /h5/... serves the H5 pages, PUT /upload/{id} and GET /files/{id}/{name} the uploads. MQTT on
 * 127.0.0.1 (see {@link Im}). State starts from the seed file (system property "backend.seed",
 * default stubs/backend/seed.json) and lives in memory only.
 */
public final class StandInBackend {

    private final HttpServer http;
    private final String baseUrl;
    final Store st;
    final Im im;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-timer");
        t.setDaemon(true);
        return t;
    });
    private final Api.Routes routes = new Api.Routes();

    private StandInBackend(int httpPort, int mqttPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        st = new Store(baseUrl, seed);
        im = new Im(st, mqttPort, timer);
        im.onGone = u -> LiveApi.leave(this, u);
        AccountApi.register(routes);
        SocialApi.register(routes);
        LiveApi.register(routes);
        VoicePkApi.register(routes);
        GiftApi.register(routes);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the HTTP server and the broker; port 0 picks a free port. */
    public static StandInBackend start(int httpPort, int mqttPort) throws IOException {
        return new StandInBackend(httpPort, mqttPort);
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public int mqttPort() {
        return im.port();
    }

    /** The SMS code last "sent" to this phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (st) {
            Store.Sms s = st.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    public void stop() {
        http.stop(0);
        im.stop();
        timer.shutdownNow();
    }

    int routeCount() {
        return routes.map.size();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) {
                post(ex, path.trim());
            } else if ("PUT".equals(method) && path.startsWith("/upload/")) {
                upload(ex, path.substring("/upload/".length()));
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                download(ex, path.substring("/files/".length()));
            } else if ("GET".equals(method) && path.startsWith("/h5/")) {
                String html;
                synchronized (st) {
                    html = H5.page(this, path, ex.getRequestURI().getRawQuery());
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>no such page</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not served: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex, String path) throws IOException {
        String text = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body;
        try {
            JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            answer(ex, path, 0, "F_ILLEGAL_PARAMS", "请求格式错误", null, null);
            return;
        }
        if ("/im/get/url".equals(path)) {
            // The IM SDK stand-in asks for its broker with {"clientId","username"}; the broker
            // itself checks the credentials.
            answer(ex, path, 0, "S_OK", "", o("serverUrl", "tcp://127.0.0.1:" + im.port()), null);
            return;
        }
        Api.Route route = routes.map.get(path);
        if (route == null) {
            answer(ex, path, Api.num(body, "uid"), "F_NOT_FOUND", "接口不存在: " + path, null, null);
            return;
        }
        String code = "S_OK";
        String message = "";
        Object data = null;
        JsonObject info = null;
        synchronized (st) {
            Api.Call call = new Api.Call(this, st, path, body);
            try {
                if (route.auth) {
                    call.me();
                }
                Object r = route.handler.handle(call);
                if (r instanceof Api.Reply) {
                    data = ((Api.Reply) r).data;
                    message = ((Api.Reply) r).message;
                } else {
                    data = r;
                }
            } catch (Api.Fail f) {
                code = f.code;
                message = f.getMessage();
                info = f.info;
                data = f.data;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = "F_UNKNOWN";
                message = "服务器错误";
            }
        }
        answer(ex, path, Api.num(body, "uid"), code, message, data, info);
    }

    private void answer(HttpExchange ex, String path, long uid, String code, String message, Object data, JsonObject info)
            throws IOException {
        JsonObject out = o("code", code, "message", message, "info", info, "data", data);
        log("POST " + path + " uid=" + uid + " -> " + code + (message.isEmpty() ? "" : " (" + message + ")"));
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, String id) throws IOException {
        byte[] bytes = read(ex.getRequestBody());
        boolean ok;
        synchronized (st) {
            Store.Upload u = st.uploads.get(id);
            ok = u != null && u.bytes == null;
            if (ok) {
                u.bytes = bytes;
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && !type.isEmpty()) {
                    u.contentType = type;
                }
            }
        }
        log("PUT /upload/" + id + " " + bytes.length + " bytes -> " + (ok ? 200 : 404));
        send(ex, ok ? 200 : 404, "text/plain", new byte[0]);
    }

    private void download(HttpExchange ex, String rest) throws IOException {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        Store.Upload u;
        synchronized (st) {
            u = st.uploads.get(id);
        }
        if (u == null || u.bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, u.contentType, u.bytes);
        }
    }

    static String contentType(String filename) {
        String t = URLConnection.guessContentTypeFromName(filename);
        return t == null ? "application/octet-stream" : t;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int mqttPort = args.length > 1 ? Integer.parseInt(args[1]) : 1883;
        StandInBackend b = start(httpPort, mqttPort);
        log("HTTP " + b.baseUrl() + " (" + b.routeCount() + " endpoints), MQTT tcp://127.0.0.1:" + b.mqttPort());
        synchronized (b.st) {
            for (Store.User u : b.st.users.values()) {
                if (!u.phone.isEmpty()) {
                    log("account uid=" + u.uid + " phone=" + u.phone + " name=" + u.name + " jewel=" + u.jewel
                            + (b.st.liveRoom(u.uid) != null ? " (live)" : ""));
                }
            }
        }
        log("SMS codes are printed here when /tour/sms is called");
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
    }
}
