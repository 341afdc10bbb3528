package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: one request, parsed. Query string, form-urlencoded body, multipart text parts
 * (and a JSON object body's top-level values) merge into one field map; multipart file parts are kept
 * apart. The parser is chosen by the body's actual Content-Type, and an empty body means "no fields"
 * whatever the header says (the app labels bodiless POSTs application/json).
 */
public final class Req {

    /** A multipart file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private final StubServer mServer;
    private final String mMethod;
    private final String mPath;
    private final Headers mHeaders;
    private final byte[] mBody;
    private final String mContentType;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<Part> mFiles = new ArrayList<>();
    private JSONObject mUser;
    private boolean mUserResolved;

    Req(StubServer server, String method, String path, String rawQuery, Headers headers, byte[] body) {
        mServer = server;
        mMethod = method;
        mPath = path;
        mHeaders = headers;
        mBody = body == null ? new byte[0] : body;
        String type = headers.getFirst("Content-Type");
        mContentType = type == null ? "" : type;
        parseForm(rawQuery);
        if (mBody.length > 0) {
            String lower = mContentType.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(mBody, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart();
            } else if (lower.startsWith("application/json")) {
                parseJson();
            }
        }
    }

    // ---------------------------------------------------------------- fields

    public String method() {
        return mMethod;
    }

    /** Path relative to the API's prefix, e.g. "user/login.do". */
    public String path() {
        return mPath;
    }

    public Map<String, String> params() {
        return mParams;
    }

    /** The field's value, or null when not sent. */
    public String param(String name) {
        return mParams.get(name);
    }

    /** True when the field was sent and is not empty. */
    public boolean has(String name) {
        String v = mParams.get(name);
        return v != null && !v.isEmpty();
    }

    /** The field's value, def when absent or empty. */
    public String str(String name, String def) {
        return has(name) ? mParams.get(name) : def;
    }

    /** A field that must be sent and not empty (code 400 otherwise). */
    public String required(String name) throws ApiError {
        if (!has(name)) {
            throw ApiError.bad("缺少参数 " + name);
        }
        return mParams.get(name);
    }

    /** An int field, def when absent or empty, code 400 when not a number. */
    public int intParam(String name, int def) throws ApiError {
        if (!has(name)) {
            return def;
        }
        try {
            return Integer.parseInt(mParams.get(name).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数错误 " + name);
        }
    }

    public long longParam(String name, long def) throws ApiError {
        if (!has(name)) {
            return def;
        }
        try {
            return Long.parseLong(mParams.get(name).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数错误 " + name);
        }
    }

    /** The first file part of that name, or null. */
    public Part file(String name) {
        for (Part p : mFiles) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** Every file part of that name (e.g. "files" of group/content/add.do). */
    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : mFiles) {
            if (p.name.equals(name)) {
                out.add(p);
            }
        }
        return out;
    }

    public byte[] body() {
        return mBody;
    }

    public String bodyText() {
        return new String(mBody, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return mHeaders.getFirst(name);
    }

    // ---------------------------------------------------------------- caller

    public Store store() {
        return mServer.store();
    }

    public String token() {
        String token = mHeaders.getFirst("token");
        return token == null || token.isEmpty() ? null : token;
    }

    /**
     * The caller, found by the `token` header alone (sessions collection); the `userId` header is a
     * hint, and a mismatch makes the token count as invalid. Null for tourists and unknown tokens.
     */
    public JSONObject user() {
        if (!mUserResolved) {
            mUserResolved = true;
            String token = token();
            Store store = store();
            JSONObject session = token == null ? null : store.find("sessions", "token", token);
            if (session != null) {
                String hint = mHeaders.getFirst("userId");
                if (hint == null || hint.isEmpty() || Ops.same(hint, session.get("userId"))) {
                    mUser = store.byId("users", session.get("userId"));
                }
            }
        }
        return mUser;
    }

    /** The caller, or code 403. */
    public JSONObject needUser() throws ApiError {
        JSONObject user = user();
        if (user == null) {
            throw ApiError.login();
        }
        return user;
    }

    /** The caller's userId, 0 for tourists. */
    public long userId() {
        JSONObject user = user();
        Long id = user == null ? null : Ops.toLong(user.get("userId"));
        return id == null ? 0 : id;
    }

    /** "http://host:port" as the app addressed this server, for URLs handed back to it. */
    public String baseUrl() {
        String host = mHeaders.getFirst("Host");
        return host == null || host.isEmpty() ? mServer.getUrl() : "http://" + host;
    }

    // ---------------------------------------------------------------- parsing

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            mParams.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseJson() {
        Object parsed;
        try {
            parsed = JSON.parse(bodyText());
        } catch (RuntimeException e) {
            return;
        }
        if (parsed instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) parsed).entrySet()) {
                Object v = e.getValue();
                if (v != null) {
                    mParams.put(e.getKey(), v instanceof String ? (String) v : JSON.toJSONString(v));
                }
            }
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String piece : mContentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null || boundary.isEmpty()) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(mBody, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < mBody.length && mBody[start] == '-' && mBody[start + 1] == '-') {
                break;
            }
            int next = indexOf(mBody, delim, start);
            if (next < 0) {
                break;
            }
            readPart(skipLineEnd(start), next);
            pos = next;
        }
    }

    private int skipLineEnd(int i) {
        if (i < mBody.length && mBody[i] == '\r') {
            i++;
        }
        if (i < mBody.length && mBody[i] == '\n') {
            i++;
        }
        return i;
    }

    /** One part between from and to (the next delimiter, whose preceding CRLF is not content). */
    private void readPart(int from, int to) {
        int end = to;
        if (end - 1 >= from && mBody[end - 1] == '\n') {
            end--;
        }
        if (end - 1 >= from && mBody[end - 1] == '\r') {
            end--;
        }
        int headEnd = indexOf(mBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
        int dataStart = headEnd + 4;
        if (headEnd < 0 || headEnd > end) {
            return;
        }
        String head = new String(mBody, from, headEnd - from, StandardCharsets.UTF_8);
        String disposition = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                disposition = value;
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(mBody, dataStart, data, 0, data.length);
        Matcher fileName = FILE_NAME.matcher(disposition);
        if (fileName.find()) {
            mFiles.add(new Part(name.group(1), fileName.group(1), type, data));
        } else {
            mParams.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
