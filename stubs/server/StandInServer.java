// Stand-in for the app's backend (which can't be had): a small HTTP server on a free loopback port,
// state in memory seeded from stubs/server/seed.json, answers in the envelope the app's beans read.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Paths are matched relative to the API root {@code /api/} (the app's base URLs end there), with any
 * HTTP method; parameters come from the query, a form, a JSON object body or multipart fields.
 * Every answer is HTTP 200 with {@code {code, msg, message, data}}; code 0 is success.
 */
public final class StandInServer {
    /** The setting the app reads its base URLs from (see app.common.ApiConfig). */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";
    public static final String API_ROOT = "/api/";
    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");
    /** Plain files (pictures, web pages) served as they are under /static/. */
    public static final Path STATIC_ROOT = Paths.get("stubs", "server", "static");
    /** The zone the app shows the server's times in (it formats a withdrawal's time in GMT+8): the server writes its times in it. */
    public static final ZoneId ZONE = ZoneId.of("GMT+8");

    /** Each area registers its endpoints here: one entry per area. */
    private static final List<Consumer<StandInServer>> AREAS = List.of(
            MemberEndpoints::register,
            InviteEndpoints::register,
            UgcEndpoints::register,
            PublishEndpoints::register,
            StoreEndpoints::register,
            SearchEndpoints::register,
            GoodsEndpoints::register,
            PkEndpoints::register,
            HomeEndpoints::register,
            MessageEndpoints::register,
            ImEndpoints::register,
            MallEndpoints::register,
            MineEndpoints::register,
            MysteryStoreEndpoints::register,
            CommissionEndpoints::register
    );

    /** Answers a call: returns the data (any Gson-serialisable value, or a Reply), or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A business failure: answered as {code, msg}. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A successful answer that also carries top-level envelope fields (e.g. an upload's url). */
    public static final class Reply {
        final Object data;
        final Map<String, Object> top = new HashMap<>();

        public Reply(Object data) {
            this.data = data;
        }

        public Reply with(String field, Object value) {
            top.put(field, value);
            return this;
        }
    }

    /** One uploaded file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** What a handler sees of a request. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<Part> files = new ArrayList<>();
        public JsonElement body;
        /** The member the token names; null on a public route without a known token. */
        public JsonObject member;
        public final State state;
        final StandInServer server;

        Call(String method, String path, State state, StandInServer server) {
            this.method = method;
            this.path = path;
            this.state = state;
            this.server = server;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A required parameter: a missing or empty one is answered with code 1001. */
        public String require(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(1001, "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1001, "参数错误 " + name);
            }
        }

        /** The absolute URL under which a stored file is served. */
        public String fileUrl(String id) {
            return server.url() + "/files/" + id;
        }

        public void log(String line) {
            server.log(line);
        }
    }

    private static final Gson GSON = new Gson();
    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final Path seed;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    public volatile State state;

    private StandInServer(Path seed) throws IOException {
        this.seed = seed;
        this.state = State.load(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        for (Consumer<StandInServer> area : AREAS) area.accept(this);
        http.start();
    }

    /** Starts the server from the default seed (or returns the running one with its state reset). */
    public static StandInServer start() {
        return start(DEFAULT_SEED);
    }

    /**
     * Starts the server on a free loopback port, or resets the running one's state from the seed;
     * sets the {@value #BASE_URL_PROPERTY} setting to its URL.
     */
    public static synchronized StandInServer start(Path seed) {
        try {
            if (running == null) {
                running = new StandInServer(seed);
            } else {
                running.state = State.load(seed);
                running.logLines.clear();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e.getMessage(), e);
        }
        System.setProperty(BASE_URL_PROPERTY, running.url());
        running.log("listening on " + running.url() + " (seed " + seed + ")");
        return running;
    }

    /** The running server, or null. */
    public static synchronized StandInServer running() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Now in ZONE, in the pattern given. */
    public static String now(String pattern) {
        return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern(pattern));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A route that needs a known token (else code 400, as the app's AuthInterceptor expects). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A web page (outside the API root): the handler answers the page's HTML. */
    public void page(String path, Handler handler) {
        pages.put(path, handler);
    }

    /** A route that works without a token. */
    public void publicRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.put(path, true);
    }

    public void log(String line) {
        logLines.add(line);
        System.out.println("[server] " + line);
    }

    public List<String> log() {
        return new ArrayList<>(logLines);
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (pages.containsKey(path)) {
                String html;
                synchronized (this) {
                    Call call = new Call(ex.getRequestMethod(), path, state, this);
                    readParams(ex, call);
                    html = (String) pages.get(path).handle(call);
                }
                log(ex.getRequestMethod() + " " + path + " -> page");
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            String route = path.startsWith(API_ROOT) ? path.substring(API_ROOT.length()) : path.substring(1);
            Handler handler = routes.get(route);
            if (handler == null) {
                log(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope;
            synchronized (this) {
                Call call = new Call(ex.getRequestMethod(), route, state, this);
                readParams(ex, call);
                envelope = answer(ex, route, handler, call);
            }
            log(ex.getRequestMethod() + " " + route + " -> " + envelope.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
                inFlight.decrementAndGet();
        }
    }

    private JsonObject answer(HttpExchange ex, String route, Handler handler, Call call) {
        JsonObject envelope = new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        call.member = token == null ? null : state.memberByToken(token);
        try {
            if (call.member == null && !open.containsKey(route)) throw new ApiError(400, "token已过期");
            if (call.member != null && call.member.has("stateMsg")) throw new ApiError(402, call.member.get("stateMsg").getAsString());
            Object result = handler.handle(call);
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
            envelope.addProperty("message", "success");
            if (result instanceof Reply) {
                Reply reply = (Reply) result;
                envelope.add("data", GSON.toJsonTree(reply.data));
                reply.top.forEach((k, v) -> envelope.add(k, GSON.toJsonTree(v)));
            } else {
                envelope.add("data", GSON.toJsonTree(result));
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.addProperty("message", e.getMessage());
        }
        return envelope;
    }

    private void serveFile(HttpExchange ex, String id) throws IOException {
        State.StoredFile file;
        synchronized (this) {
            file = state.files.get(id);
        }
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    /** A file under STATIC_ROOT; a directory answers its index.html. */
    private static void serveStatic(HttpExchange ex, String rel) throws IOException {
        Path file = STATIC_ROOT.resolve(rel).normalize();
        if (Files.isDirectory(file)) file = file.resolve("index.html");
        if (!file.startsWith(STATIC_ROOT) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readParams(HttpExchange ex, Call call) throws IOException {
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (bytes.length == 0 || type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(bytes, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(bytes, type, call);
        } else if (type.contains("json")) {
            call.body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (call.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) call.params.put(e.getKey(), v.getAsString());
                    else if (!v.isJsonNull()) call.params.put(e.getKey(), v.toString());
                }
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
