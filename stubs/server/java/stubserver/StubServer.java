package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's own backend server (HttpUrlConfig.BASE_URL), which can't be had.
 * A small HTTP server on the JDK's own com.sun.net.httpserver, on 127.0.0.1. It keeps its data in
 * memory ({@link Store}), seeded from the plain data files in stubserver/data/, and answers the
 * paths that the app calls: the Retrofit ones with {status, msg, data}, the older loopj
 * "*.action" ones with {result: "100" | other code, ...}. Each area of the app has its own class
 * of endpoints (see {@link #StubServer(int)}); {@link WeatherApi} and {@link UpdateApi} stand in for
 * the two outside services that the app asks. Any other path that ends in an image suffix is
 * answered with a plain placeholder picture.
 *
 * Run on its own: {@code java stubserver.StubServer [port]} (see README).
 */
public class StubServer {
    /** One endpoint: answers a request with an object that is sent as JSON. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StubServer shared;

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        new AccountApi().register(this);
        new StudyApi().register(this);
        new HomeTabApi().register(this);
        new CircleApi().register(this);
        new OldHomeApi().register(this);
        new EvaluationApi().register(this);
        new PersonalApi().register(this);
        new OldAccountApi().register(this);
        new ContactsApi().register(this);
        new MallApi().register(this);
        new MapApi().register(this);
        new MoreApi().register(this);
        new WeatherApi().register(this);
        new UpdateApi().register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** The server that tests and the app host share in one JVM, started on first use. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + s.url());
    }

    /** Base address, to be given to the app as its server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; path without the leading slash, e.g. "parent/login". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        try {
            Handler h = routes.get(path);
            if (h != null) {
                Request req = new Request(ex);
                Object answer = h.handle(req);
                if (path.endsWith(".html")) {
                    // a web page: the handler's answer is the page itself
                    body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else {
                    body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)")) {
                body = placeholderPng(path);
                type = "image/png";
            } else {
                code = 404;
                body = ("{\"status\":\"fail\",\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = ("{\"status\":\"fail\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // one request per connection: no client is left holding a connection the server closed
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** {status: "ok", msg: "", data} */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "ok");
        m.put("msg", "");
        m.put("data", data);
        return m;
    }

    /** {status: "fail", msg} */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "fail");
        m.put("msg", msg);
        return m;
    }

    /** Older endpoints: {result: code, key1: value1, ...} */
    public static Map<String, Object> result(String code, Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", code);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A 16x16 picture of one colour taken from the path. */
    static byte[] placeholderPng(String path) throws IOException {
        int rgb = path.hashCode() & 0xffffff | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
