package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the signage content server (manifest API, video files, app releases), which is outside
 * code: a small HTTP server on this machine's loopback address that serves the files of a folder.
 *
 * <ul>
 *   <li>{@code GET}/{@code HEAD} of a path answers the file at that path under the folder; a path
 *       with no such file answers {@code <path>.json} when that exists (so {@code /api/manifest} is
 *       {@code api/manifest.json}); else 404. Other methods: 405.</li>
 *   <li>{@code Range: bytes=a-b} (also {@code a-} and {@code -n}) answers 206 with Content-Range;
 *       a range past the end answers 416 with {@code Content-Range: bytes * /size}.</li>
 *   <li>With {@link #auth}, paths under {@code /api/} need {@code Authorization: Bearer <token>}
 *       (else 401) and {@code X-Device-Id: <device id>} (else 403), as the app's API sends them.</li>
 *   <li>{@link #route} puts a handler of its own on a path (e.g. an answer computed per request).</li>
 * </ul>
 * Run alone: {@code java stubserver.StubServer <folder> <port, 0 = free> [token device-id]}.
 */
public final class StubServer implements AutoCloseable {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile String token;
    private volatile String deviceId;

    public StubServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, this::serveFile));
        server.setExecutor(executor);
        server.start();
    }

    /** The address to give the app, e.g. {@code http://127.0.0.1:41234}. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public StubServer auth(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
        return this;
    }

    /** Answers requests to {@code path} (and below it) with {@code handler}, after the auth check. */
    public StubServer route(String path, HttpHandler handler) {
        server.createContext(path, exchange -> answer(exchange, handler));
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void answer(HttpExchange exchange, HttpHandler handler) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (token != null && path.startsWith("/api/")) {
                if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    sendText(exchange, 401, "Unauthorized");
                    return;
                }
                if (deviceId != null && !deviceId.equals(exchange.getRequestHeaders().getFirst("X-Device-Id"))) {
                    sendText(exchange, 403, "Unknown device");
                    return;
                }
            }
            handler.handle(exchange);
        } catch (IOException | RuntimeException e) {
            // Headers may already be out; then the connection just closes and the client sees a short body.
            if (exchange.getResponseCode() == -1) {
                sendText(exchange, 500, String.valueOf(e));
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            sendText(exchange, 405, "Method Not Allowed");
            return;
        }
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.isFile()) {
            file = new File(file.getPath() + ".json");
        }
        // Paths that leave the folder (../) are answered as missing.
        if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
            sendText(exchange, 404, "Not Found");
            return;
        }
        long size = file.length();
        long start = 0;
        long end = size - 1;
        boolean partial = false;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
            if (matcher.group(1).isEmpty()) {
                // "-n" is the last n bytes.
                start = Math.max(0, size - Long.parseLong(matcher.group(2)));
            } else {
                start = Long.parseLong(matcher.group(1));
                if (!matcher.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(matcher.group(2)));
                }
            }
            if (start >= size || start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                sendText(exchange, 416, "Range Not Satisfiable");
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
            partial = true;
        }
        long length = end - start + 1;
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
        int code = partial ? 206 : 200;
        if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, length);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            for (long left = length; left > 0; ) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Sends a short plain-text answer with the status code. */
    public static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(args[0]), Integer.parseInt(args[1]));
        if (args.length >= 4) {
            server.auth(args[2], args[3]);
        }
        System.out.println(server.baseUrl());
    }
}
