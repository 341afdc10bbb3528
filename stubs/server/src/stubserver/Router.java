package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend: the route table. One group per API (its URL prefix and envelope), each a map
 * relative path -> route. Route classes (UserRoutes, ChainRoutes, ...) add their entries in a static
 * register(Router).
 */
public final class Router {

    /** PUBLIC: anyone; OPTIONAL: anyone, the caller (if any) decorates the answer; LOGIN: code 403 without a valid token. */
    public enum Auth {
        PUBLIC,
        OPTIONAL,
        LOGIN
    }

    public interface Handler {
        /**
         * @return the data put in the envelope (a JSONObject, list, String, number, null), or a
         * {@link Raw} written as is
         */
        Object handle(Req req) throws ApiError;
    }

    /** How a group wraps answers and refusals. */
    interface Envelope {
        Object ok(Object data);

        Object error(int code, String msg);
    }

    static final class Route {
        final Auth mAuth;
        final Handler mHandler;

        Route(Auth auth, Handler handler) {
            mAuth = auth;
            mHandler = handler;
        }
    }

    static final class Group {
        final String mPrefix;
        final Envelope mEnvelope;
        final Map<String, Route> mRoutes = new LinkedHashMap<>();

        Group(String prefix, Envelope envelope) {
            mPrefix = prefix;
            mEnvelope = envelope;
        }
    }

    /** EmdApi: {"code":200,"msg":"success","data":…}. */
    final Group mEmd = new Group("/api/v03/", new Envelope() {
        @Override
        public Object ok(Object data) {
            return envelope(200, "success", data);
        }

        @Override
        public Object error(int code, String msg) {
            return envelope(code, msg, null);
        }
    });

    /** WeApi (chain): {"code":0,"error_msg":"","result":…}. */
    final Group mWe = new Group("/welight/api/v1/", new Envelope() {
        @Override
        public Object ok(Object data) {
            return weEnvelope(0, "", data);
        }

        @Override
        public Object error(int code, String msg) {
            return weEnvelope(code, msg, null);
        }
    });

    /** Paths at the root (Baidu OCR, AMap search): answered bare, refusals as {"error_code":…,"error_msg":…}. */
    final Group mRoot = new Group("/", new Envelope() {
        @Override
        public Object ok(Object data) {
            return data;
        }

        @Override
        public Object error(int code, String msg) {
            JSONObject o = new JSONObject(true);
            o.put("error_code", code);
            o.put("error_msg", msg);
            return o;
        }
    });

    /** An EmdApi route, path relative to /api/v03/ (e.g. "user/login.do"). */
    public void emd(String path, Auth auth, Handler handler) {
        mEmd.mRoutes.put(path, new Route(auth, handler));
    }

    /** A WeApi route, path relative to /welight/api/v1/ (e.g. "weid/create"); the chain API sends no token. */
    public void we(String path, Handler handler) {
        mWe.mRoutes.put(path, new Route(Auth.PUBLIC, handler));
    }

    /** A route at the root (Baidu OCR, AMap search), path without the leading slash (e.g. "oauth/2.0/token"). */
    public void root(String path, Handler handler) {
        mRoot.mRoutes.put(path, new Route(Auth.PUBLIC, handler));
    }

    /** The group serving a request path, or null; the root group comes last. */
    Group group(String path) {
        if (path.startsWith(mEmd.mPrefix)) {
            return mEmd;
        }
        if (path.startsWith(mWe.mPrefix)) {
            return mWe;
        }
        return mRoot;
    }

    static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    static JSONObject weEnvelope(int code, String msg, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("error_msg", msg);
        o.put("result", result);
        return o;
    }
}
