// Backend replacement (the app's own server cannot be had): a small working server on 127.0.0.1
// that answers the endpoints the app calls, in the HttpResult shape {code, message, data}, doing the
// real work on in-memory state seeded from stubs/server/data.json. Plain JDK HttpServer and Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class BackendServer {
    /** One endpoint: reads the request, returns the reply object (serialised as JSON). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** The parameters of a call: query and form fields together, the "token" header, the raw body. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String token;
        public byte[] body;

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The whole state, seeded from the data file and changed by the calls. */
    final JsonObject data;

    public BackendServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile().toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        Store store = new Store(this);
        Common.register(this);
        Catalog.register(this, store);
        Orders.register(this, store);
        Account.register(this, store);
    }

    private static File dataFile() {
        return new File(System.getProperty("jiongjia.data", "stubs/server/data.json"));
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's HttpMethods is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    static Map<String, Object> fail(String message) {
        return reply(1, message, null);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            if (path.startsWith("files/")) {
                send(exchange, 200, "application/octet-stream", new byte[64 * 1024]);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "application/json", GSON.toJson(fail("no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request();
            request.token = exchange.getRequestHeaders().getFirst("token");
            request.body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            Object result;
            synchronized (this) {
                result = endpoint.handle(request);
            }
            String json = GSON.toJson(result).replace("{base}", baseUrl());
            System.out.println("[backend] " + path + " " + request.params + " -> " + json);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A plain placeholder image: one solid colour, chosen from the name so images differ. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonElement copy(String key) {
        return data.get(key).deepCopy();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("jiongjia.port", 8080);
        BackendServer backend = start(port);
        System.out.println("[backend] listening on " + backend.baseUrl());
    }
}
