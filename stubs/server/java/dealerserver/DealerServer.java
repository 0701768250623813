/*
 * Stand-in for the dealer backend (the shop-side API server the app talks to), which can't be
 * had here. One HTTP server on 127.0.0.1 over one in-memory store seeded from
 * /dealerserver/seed.json on the class path. It serves the program's /api3/..., /api2/... and
 * /upload/upload2 paths (form-encoded POST or GET query; answers {error, message, results}, error 0
 * = ok) and the images uploaded through it. Every path is one entry of a path -> handler table,
 * so another family of paths (the /Car/*.jsp one) is added by registering more handlers.
 */
package dealerserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DealerServer {

    /** One endpoint: takes the request, returns the whole JSON body to send. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private final Map<String, Handler> routes = new TreeMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private DealerServer(int port) throws IOException {
        store = new Store();
        ApiRoutes.register(this, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static DealerServer start(int port) {
        try {
            return new DealerServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the dealer server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds (or replaces) the handler of one path. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public Iterable<String> paths() {
        return routes.keySet();
    }

    public Store store() {
        return store;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(ApiRoutes.IMAGE_PATH)) {
                byte[] img;
                synchronized (store) {
                    img = store.image(path.substring(ApiRoutes.IMAGE_PATH.length()));
                }
                if (img == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", img);
                }
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                json(ex, 404, error(404, "没有这个接口: " + path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                parseForm(text, params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestMethod(), path, params, ex.getRequestHeaders(),
                    host == null ? baseUrl() : "http://" + host);
            r.body = body;
            JsonElement answer;
            try {
                synchronized (store) {
                    answer = h.handle(r);
                }
            } catch (ApiError e) {
                answer = error(e.code, e.getMessage());
            }
            if (answer.isJsonObject() && answer.getAsJsonObject().has(ApiRoutes.SET_COOKIE)) {
                ex.getResponseHeaders().add("Set-Cookie",
                        answer.getAsJsonObject().remove(ApiRoutes.SET_COOKIE).getAsString());
            }
            if (answer.isJsonObject() && answer.getAsJsonObject().has(ApiRoutes.HTML)) {
                send(ex, 200, "text/html; charset=utf-8",
                        answer.getAsJsonObject().get(ApiRoutes.HTML).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            json(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, error(500, "服务器错误: " + e));
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("message", message);
        o.add("results", null);
        return o;
    }

    private void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        DealerServer s = start(port);
        System.out.println(s.baseUrl());
    }
}
