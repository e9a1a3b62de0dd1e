// Stand-in for the app's backend server, written for this project (the real one can't be had).
// A JDK HttpServer on 127.0.0.1 answering the app.php?c=..&a=.. endpoints and the /api/... paths
// from its own state, seeded from the JSON files in stubs/server/data.
package com.obvario.quanwu.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class StubServer {
    /** A request: its path, its query and form values merged, its headers and raw body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Answers a request with an object that is sent as JSON, or with raw bytes, or a Raw reply. */
    public interface Route {
        Object handle(Request request);
    }

    /** A reply of its own status and bytes, with headers sent under their names as written. */
    public static class Raw {
        public final int status;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Raw(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    private static StubServer running;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** The server's state: the seed files merged, then changed by the requests. */
    public JsonObject db;
    /** When the server last took or answered a request (System.nanoTime). */
    private volatile long lastSeen = System.nanoTime();

    private StubServer(int port) throws IOException {
        reset();
        for (Consumer<StubServer> area : List.<Consumer<StubServer>>of(CoreRoutes::register, HomeRoutes::register, WebRoutes::register, YxRoutes::register, MenuRoutes::register, LoginRoutes::register, ChannelRoutes::register, MineRoutes::register)) {
            area.accept(this);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            lastSeen = System.nanoTime();
            try {
                serve(exchange);
            } finally {
                lastSeen = System.nanoTime();
            }
        });
        server.start();
    }

    /**
     * Starts the server once and points the app at it through the "quanwu.server" property.
     */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("quanwu.server", "http://127.0.0.1:" + running.server.getAddress().getPort());
        }
        return running;
    }

    public static StubServer start() {
        return start(0);
    }

    /** Whether no request came or was answered in the last ms milliseconds. */
    public boolean quietFor(long ms) {
        return System.nanoTime() - lastSeen >= ms * 1_000_000;
    }

    /** Reloads the seed data, dropping every change. */
    public synchronized void reset() {
        db = new JsonObject();
        File[] files = new File("stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            try {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    db.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Registers the answer of an app.php "Controller/action" pair or of a path. */
    public void route(String key, Route route) {
        routes.put(key, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // a path starting with "//" (the OSS SDK's, its bucket in the Host) parses as an authority
        URI uri = exchange.getRequestURI();
        Request request = new Request(uri.getRawAuthority() == null ? uri.getPath() : "//" + uri.getRawAuthority() + uri.getPath());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        // Aliyun OSS requests (signed "OSS id:signature") carry an object, not a form.
        boolean oss = request.headers.getOrDefault("authorization", "").startsWith("OSS ");
        if (!type.startsWith("multipart") && !oss) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        String key = request.path.endsWith("app.php") ? request.get("c") + "/" + request.get("a") : oss ? "OSS" : request.path;
        Route route = routes.get(key);
        Object answer;
        synchronized (this) {
            answer = route == null ? null : route.handle(request);
        }
        // Each connection carries one exchange, so the app's clients never reuse one the server closed.
        exchange.getResponseHeaders().set("Connection", "close");
        byte[] bytes;
        int status = 200;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (answer instanceof Raw) {
            status = ((Raw) answer).status;
            bytes = ((Raw) answer).body;
            putExact(exchange.getResponseHeaders(), ((Raw) answer).headers);
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Headers would send "ETag" as "Etag", which clients reading it case-sensitively (the OSS SDK)
     * miss: the names go into its map as written (the JVM opens jdk.httpserver for this).
     */
    @SuppressWarnings("unchecked")
    private static void putExact(Headers headers, Map<String, String> values) {
        try {
            Field field = Headers.class.getDeclaredField("map");
            field.setAccessible(true);
            Map<String, List<String>> map = (Map<String, List<String>>) field.get(headers);
            values.forEach((k, v) -> map.put(k, List.of(v)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A reply {"code":code,"msg":msg}, with "data" when data is not null. */
    public static JsonObject reply(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        }
        return reply;
    }
}
