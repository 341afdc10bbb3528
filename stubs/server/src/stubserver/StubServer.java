package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in backend for the app: a small HTTP server on 127.0.0.1 holding everything in memory,
 * loaded from a seed file. EmdApi under /api/v03/, the chain WeApi under /welight/api/v1/, Baidu OCR
 * and the AMap search (amap/, for the SDK stand-in) at their own paths, uploaded files under /files/.
 * Always HTTP 200; the real outcome is in the envelope's code.
 *
 * Command line: java stubserver.StubServer <seed.json> [port] (port 0 or absent = a free port).
 * In a test: StubServer s = StubServer.start(seed, 0); … s.getUrl(); s.store(); … s.stop();
 */
public final class StubServer {

    private final HttpServer mHttp;
    private final ExecutorService mPool;
    private volatile Store mStore;
    private final Router mRouter = new Router();
    private final String mUrl;
    /** Static files shipped beside the seed (its folder's files/), served under /files/ after uploads. */
    private final Path mSeedFiles;
    private volatile boolean mQuiet = Boolean.getBoolean("stubserver.quiet");

    private StubServer(JSONObject seed, int port, Path seedFiles) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mUrl = "http://127.0.0.1:" + mHttp.getAddress().getPort();
        mStore = new Store(seed, mUrl);
        mSeedFiles = seedFiles;
        registerRoutes(mRouter);
        mPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        mHttp.setExecutor(mPool);
        mHttp.createContext("/", this::handle);
    }

    /** Every area's routes. Later issues add a line here. */
    private static void registerRoutes(Router router) {
        UserRoutes.register(router);
        ChainRoutes.register(router);
        FileRoutes.register(router);
        HomeRoutes.register(router);
        CourseRoutes.register(router);
        PlanRoutes.register(router);
        PlanGroupRoutes.register(router);
        TeacherRoutes.register(router);
        SocialRoutes.register(router);
        ProfileRoutes.register(router);
        JobRoutes.register(router);
        OrderRoutes.register(router);
        ChatRoutes.register(router);
        WikiRoutes.register(router);
        CompanyRoutes.register(router);
        AmapRoutes.register(router);
    }

    // ---------------------------------------------------------------- public API

    /** Starts on port (0 = a free one) with the seed file's data. */
    public static StubServer start(Path seed, int port) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        Path dir = seed.toAbsolutePath().getParent();
        return start(data, port, dir == null ? null : dir.resolve("files"));
    }

    /** Starts on port (0 = a free one) with the given seed (copied; "${server}" in its strings becomes the URL). */
    public static StubServer start(JSONObject seed, int port) throws IOException {
        return start(seed, port, null);
    }

    private static StubServer start(JSONObject seed, int port, Path seedFiles) throws IOException {
        StubServer server = new StubServer(seed, port, seedFiles);
        server.mHttp.start();
        System.out.println("StubServer listening on " + server.mUrl);
        return server;
    }

    /** "http://127.0.0.1:<port>", the value for -Demd.server. */
    public String getUrl() {
        return mUrl;
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    /** The live data; lock on it (synchronized (server.store())) when changing it while the app runs. */
    public Store store() {
        return mStore;
    }

    /** Replaces all data with a new seed's (a test's own data, on a server kept for the whole run). */
    public void reset(JSONObject seed) {
        mStore = new Store(seed, mUrl);
    }

    /** Stops logging each request (the SMS code is printed anyway). */
    public void setQuiet(boolean quiet) {
        mQuiet = quiet;
    }

    public void stop() {
        mHttp.stop(0);
        mPool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubserver.StubServer <seed.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        start(Paths.get(args[0]), port);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Router.Group group = mRouter.group(path);
            String rel = path.substring(group.mPrefix.length());
            Router.Route route = group.mRoutes.get(rel);
            if (route == null && group == mRouter.mRoot) {
                log(method + " " + path + " -> unknown path");
                send(ex, 404, "text/plain; charset=UTF-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(this, method, rel, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            Object out;
            String note;
            Store store = mStore;
            synchronized (store) {
                if (route == null) {
                    System.out.println("[stub] !! unknown route " + method + " " + path + " " + req.params());
                    out = group.mEnvelope.error(404, "接口不存在: " + rel);
                    note = "404 unknown route";
                } else if (route.mAuth == Router.Auth.LOGIN && req.user() == null) {
                    out = group.mEnvelope.error(403, "请先登录");
                    note = "403";
                } else {
                    try {
                        Object data = route.mHandler.handle(req);
                        out = data instanceof Raw ? ((Raw) data).mValue : group.mEnvelope.ok(data);
                        note = "ok";
                    } catch (ApiError e) {
                        out = group.mEnvelope.error(e.getCode(), e.getMessage());
                        note = e.getCode() + " " + e.getMessage();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        out = group.mEnvelope.error(500, "服务器错误: " + e);
                        note = "500 " + e;
                    }
                }
            }
            log(method + " " + path + " " + req.params().keySet() + " -> " + note);
            String json = out instanceof String ? (String) out : JSON.toJSONString(out,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** GET /files/<name>: an upload from the store, else a file beside the seed. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (mStore) {
            data = mStore.file(name);
        }
        if (data == null && mSeedFiles != null && !name.contains("..") && !name.isEmpty()) {
            Path p = mSeedFiles.resolve(name).normalize();
            if (p.startsWith(mSeedFiles) && Files.isRegularFile(p)) {
                data = Files.readAllBytes(p);
            }
        }
        if (data == null) {
            log("GET /files/" + name + " -> 404");
            send(ex, 404, "text/plain; charset=UTF-8", ("Not found: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        log("GET /files/" + name + " -> " + data.length + " bytes");
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        // Length 0 would mean chunked to HttpServer; -1 is "no body".
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    private void log(String line) {
        if (!mQuiet) {
            System.out.println("[stub] " + line);
        }
    }
}
