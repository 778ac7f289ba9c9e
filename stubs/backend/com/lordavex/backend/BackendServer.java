package com.lordavex.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's one backend, the travel-shop server that UrlConst.SERVER_PRODUCTION and
 * UrlConst.NEW_SERVER_PRODUCTION name (requests go to "&lt;field&gt;&lt;path&gt;", i.e.
 * ".../?url=&lt;path&gt;"). That server can't be had here, so this small HTTP server on 127.0.0.1
 * (a free port) answers the endpoints the app calls, in the shapes the app's model classes
 * read, and keeps what the app sends in memory. Used by tests and by the start command; it has no
 * dependency on the app (AppBackend points the app's UrlConst at it).
 *
 * <h2>How it answers</h2>
 * <ul>
 * <li>The endpoint is the "url" query parameter without a leading "/" ("user/signin",
 * "/strategy/getStrategyGoods" → "strategy/getStrategyGoods"), whatever the HTTP path
 * ("/" or "/mobile_app_port/"); a request with no "url" parameter is routed by its plain path.
 * GET and POST alike.</li>
 * <li>Fields: url-encoded form and query fields, multipart parts (files in
 * {@link Request#files}). The field "json" (the app's usual carrier: session uid/sid, signature,
 * the call's values) is parsed into {@link Request#json}.</li>
 * <li>Answers: {"status":{"succeed":1|0,"error_code":…,"error_desc":…},"data":…} (and
 * "paginated" for pages), built with {@link Json#ok}/{@link Json#error}. A call that needs a
 * session and carries no open one gets error_code 100 (the app's BaseModelFetch.verify then
 * clears the session and opens sign-in): handlers call {@link #requireAccount}.</li>
 * <li>An endpoint nothing answers gets HTTP 404 and is listed in {@link #unknownRoutes()}.</li>
 * <li>"/img/…" gives a picture the app uploaded there ({@link #keepPicture}), else a small
 * one-colour PNG, and "/web/…" a small HTML page: the catalogue's pictures and web links point
 * there.</li>
 * </ul>
 *
 * <h2>For tests</h2>
 * {@code BackendServer server = BackendServer.start();} (or {@code AppBackend.start()}, which also
 * points UrlConst at it), then {@link #requests()} / {@link #lastRequest(String)} (what the app
 * sent), {@link #smsCode(String)} (the last verification code "sent" to a phone),
 * {@link #store()} (accounts, sessions, tables) and {@link #stop()}.
 * {@code main} starts one and prints its address, for the start command and for trying it with curl:
 * {@code curl -d 'name=86-13800000000&password=secret' 'http://127.0.0.1:PORT/?url=user/signin'}.
 *
 * <h2>Adding endpoints (area helpers)</h2>
 * Each area has one class, e.g. {@code CartEndpoints}, with a constructor taking this server and a
 * {@code register()} method that maps each path (the UrlConst value) to one handler method:
 * <pre>
 * final class CartEndpoints {
 *     private final BackendServer server;
 *     CartEndpoints(BackendServer server) { this.server = server; }
 *
 *     void register() {
 *         server.route("cart/list/v2", this::cartList);
 *     }
 *
 *     /&#42;&#42; CARTLIST: the session's cart lines, in the shape ShoppingCartModelFetch reads. &#42;/
 *     private JsonObject cartList(Request request) {
 *         Account account = server.requireAccount(request);   // error_code 100 without a session
 *         List&lt;JsonObject&gt; lines = server.store().rows("cart", "uid", account.uid);
 *         ... read server.catalogue().goods(id) for names and prices, compute totals ...
 *         return Json.ok(data);
 *     }
 * }
 * </pre>
 * and one line in {@link #registerEndpoints()}. Handlers read the catalogue
 * ({@link #catalogue()}, data in catalogue.json: add to it what your area needs) and keep what
 * the app sends in the store ({@link Store#table}, {@link Store#nextId}); they compute what the app
 * asks for from that data and the request, with the field names of the app's models
 * (fromJson / optString / Gson bean fields). Handlers run one at a time.
 * Tables already read here (fill them in these shapes): "orders" rows {"uid","status"} with status
 * await_pay / wait_confirm / trip / finished, "collections" {"uid"}, "messages" {"uid","read"}
 * (user info counts); "companions" {"dest_id"} (companion count); "bonus4" {"uid","opened"}
 * (red-envelope check); "location_trace" (kept location reports).
 */
public final class BackendServer {

    /** One endpoint: the answer (a JSON object) to a request. */
    public interface Handler {
        JsonObject answer(Request request) throws Exception;
    }

    /** Thrown by {@link #requireAccount} to answer error_code 100. */
    static final class NoSession extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NoSession() {
            super("no open session", null, false, false);
        }
    }

    /** An answer with its own HTTP status and text body (pages, pictures use bytes instead). */
    private static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store = new Store();
    private final Catalogue catalogue;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<String> unknownRoutes = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Raw> pictures = Collections.synchronizedMap(new HashMap<String, Raw>());

    private BackendServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalogue = new Catalogue(baseUrl);
        registerEndpoints();
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread t = new Thread(runnable, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    /** One line per area: each area's class maps its paths to its handler methods. */
    private void registerEndpoints() {
        new AccountEndpoints(this).register();
        new HomeEndpoints(this).register();
        new ProductEndpoints(this).register();
        new MyEndpoints(this).register();
        new OrderEndpoints(this).register();
        new GuideEndpoints(this).register();
        new CommunityEndpoints(this).register();
        new ToolEndpoints(this).register();
        new RemainingEndpoints(this).register();
        // Keep last: car orders share order/order_detail/v2 and order/getOrderVoucher with the goods
        // orders; TransferEndpoints answers car orders and hands the rest to the earlier handler.
        new TransferEndpoints(this).register();
    }

    /** Starts a new stand-in (its own empty store) on a free loopback port. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Keeps an uploaded picture to be served at path ("img/…"); its address. */
    String keepPicture(String path, Request.Upload file) {
        String type = file.contentType == null || file.contentType.isEmpty() ? "image/jpeg" : file.contentType;
        pictures.put("/" + path, new Raw(200, type, file.bytes));
        return baseUrl + path;
    }

    /** The value for UrlConst.SERVER_PRODUCTION: base + "mobile_app_port/?url=". */
    public String serverUrl() {
        return baseUrl + "mobile_app_port/?url=";
    }

    /** The value for UrlConst.NEW_SERVER_PRODUCTION: base + "?url=". */
    public String newServerUrl() {
        return baseUrl + "?url=";
    }

    public Store store() {
        return store;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    /** Maps an endpoint path (as in UrlConst, a leading "/" ignored) to its handler. */
    public void route(String path, Handler handler) {
        routes.put(routeOf(path), handler);
    }

    /** The handler an endpoint path is mapped to, or null (an area sharing a path hands on to it). */
    public Handler handler(String path) {
        return routes.get(routeOf(path));
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to an endpoint (leading "/" ignored), or null. */
    public Request lastRequest(String path) {
        String r = routeOf(path);
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).route.equals(r)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Endpoints the app called that nothing answers (HTTP 404). */
    public List<String> unknownRoutes() {
        synchronized (unknownRoutes) {
            return new ArrayList<>(unknownRoutes);
        }
    }

    /** The last verification code "sent" to a phone ("86-138…", "+86-138…"), or null. */
    public String smsCode(String phone) {
        String p = Store.normalisePhone(phone);
        List<Store.Sms> sent = store.smsSent();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).phone.equals(p)) {
                return sent.get(i).code;
            }
        }
        return null;
    }

    /** The account of the request's session; otherwise the call answers error_code 100. */
    public Account requireAccount(Request request) {
        Account a = store.sessionAccount(request.uid(), request.sid());
        if (a == null) {
            throw new NoSession();
        }
        return a;
    }

    /** The account of the request's session, or null (calls that work signed in or not). */
    public Account account(Request request) {
        return store.sessionAccount(request.uid(), request.sid());
    }

    // ---- HTTP ----

    static String routeOf(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            raw = dispatch(ex);
        } catch (Throwable t) {
            t.printStackTrace();
            raw = new Raw(500, "text/plain; charset=utf-8",
                    String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Raw dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String httpPath = ex.getRequestURI().getPath();
        if (httpPath.startsWith("/img/")) {
            Raw kept = pictures.get(httpPath);
            return kept != null ? kept : new Raw(200, "image/png", picture(httpPath));
        }
        if (httpPath.startsWith("/web/")) {
            return new Raw(200, "text/html; charset=utf-8", page(httpPath));
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Request.Upload> files = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, contentType, params, files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
        String urlParam = params.remove("url");
        String route = routeOf(urlParam != null ? urlParam : httpPath);
        // "?url=order/list?uid=…": fields written into the url value itself.
        int q = route.indexOf('?');
        if (q >= 0) {
            Map<String, String> inner = new LinkedHashMap<>();
            parseUrlEncoded(route.substring(q + 1), inner);
            for (Map.Entry<String, String> e : inner.entrySet()) {
                if (!params.containsKey(e.getKey())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
            route = route.substring(0, q);
        }
        Request request = new Request(method, route, httpPath, params, files);
        requests.add(request);
        Handler handler = routes.get(route);
        JsonObject answer;
        if (handler == null) {
            unknownRoutes.add(route);
            answer = Json.error(404, "no stand-in endpoint: " + route);
            return new Raw(404, "application/json; charset=utf-8",
                    Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (store) {
            try {
                answer = handler.answer(request);
            } catch (NoSession e) {
                answer = Json.error(100, "登录已过期，请重新登录");
            }
        }
        return new Raw(200, "application/json; charset=utf-8",
                Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: text parts go to params, file parts (with a filename) to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, Request.Upload> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Request.Upload(fileName, type, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = -1;
        for (int from = 0; ; from = i + 1) {
            i = headers.indexOf(marker, from);
            if (i < 0) {
                return null;
            }
            // "name=" must not be the tail of "filename="
            if (i == 0 || !Character.isLetter(headers.charAt(i - 1))) {
                break;
            }
        }
        int end = headers.indexOf('"', i + marker.length());
        return end < 0 ? null : headers.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 16×16 PNG of one colour chosen from the path. */
    private static byte[] picture(String path) throws IOException {
        int h = path.hashCode();
        byte r = (byte) (96 + (h & 0x7f));
        byte g = (byte) (96 + ((h >> 8) & 0x7f));
        byte b = (byte) (96 + ((h >> 16) & 0x7f));
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A small HTML page titled by the path ("/web/strategy/86" → "strategy 86"). */
    private static byte[] page(String path) {
        String title = path.substring(5).replace('/', ' ').replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** Starts a stand-in and keeps it running; prints its address (the start command, curl). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("backend stand-in at " + s.baseUrl());
        System.out.println("SERVER_PRODUCTION     = " + s.serverUrl());
        System.out.println("NEW_SERVER_PRODUCTION = " + s.newServerUrl());
        Thread.currentThread().join();
    }
}
