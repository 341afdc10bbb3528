package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the in-memory store. Collections of JSON objects by name (users, tags, sessions, ...),
 * the seed's config, per-collection numeric id sequences and the uploaded files' bytes.
 * All access from the HTTP threads happens under the server's lock (synchronized on this store).
 */
public final class Store {

    /** Top-level seed key holding the settings; every other top-level array is a collection. */
    public static final String CONFIG = "config";

    private final JSONObject mData = new JSONObject(true);
    private final JSONObject mConfig;
    private final Map<String, String> mIdKeys = new HashMap<>();
    private final Map<String, Long> mSeq = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    /**
     * @param seed      parsed seed; it is copied, so the caller's object is never changed
     * @param serverUrl replaces every "${server}" inside the seed's strings (e.g. image URLs)
     */
    Store(JSONObject seed, String serverUrl) {
        String text = seed == null ? "{}" : JSON.toJSONString(seed);
        JSONObject copy = JSON.parseObject(text.replace("${server}", serverUrl));
        JSONObject config = copy.getJSONObject(CONFIG);
        mConfig = config == null ? new JSONObject(true) : config;
        // "collections": {...} is accepted too, beside top-level arrays.
        JSONObject nested = copy.getJSONObject("collections");
        if (nested != null) {
            copy.remove("collections");
            copy.putAll(nested);
        }
        for (Map.Entry<String, Object> e : copy.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                mData.put(e.getKey(), e.getValue());
            }
        }
        setIdKey("users", "userId");
        setIdKey("tags", "tagId");
        setIdKey("companies", "companyId");
        HomeRoutes.setIdKeys(this);
        CourseRoutes.setIdKeys(this);
        TeacherRoutes.setIdKeys(this);
        SocialRoutes.setIdKeys(this);
        JobRoutes.setIdKeys(this);
        OrderRoutes.setIdKeys(this);
    }

    /** All collections by name; live, so a test can assert on or change it directly. */
    public JSONObject data() {
        return mData;
    }

    /** The seed's settings (pageSize, vcodeTtlSec, chainAppId, ...). */
    public JSONObject config() {
        return mConfig;
    }

    public int pageSize() {
        Integer size = mConfig.getInteger("pageSize");
        return size == null || size <= 0 ? 10 : size;
    }

    /** The collection's live array, created empty when absent. */
    public JSONArray list(String name) {
        JSONArray list = mData.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            mData.put(name, list);
        }
        return list;
    }

    /** A copy of the collection as a typed list (the records themselves are live). */
    public List<JSONObject> all(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            if (o instanceof JSONObject) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The first record whose key equals value (compared as text, so 12 matches "12"). */
    public JSONObject find(String coll, String key, Object value) {
        for (JSONObject o : all(coll)) {
            if (Ops.same(o.get(key), value)) {
                return o;
            }
        }
        return null;
    }

    public List<JSONObject> findAll(String coll, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(coll)) {
            if (Ops.same(o.get(key), value)) {
                out.add(o);
            }
        }
        return out;
    }

    public JSONObject byId(String coll, Object id) {
        return find(coll, idKey(coll), id);
    }

    /** The id field of a collection: userId for users, tagId for tags, ...; "id" unless registered. */
    public String idKey(String coll) {
        String key = mIdKeys.get(coll);
        return key == null ? "id" : key;
    }

    /** Route classes register the id field of the collections they own. */
    public void setIdKey(String coll, String key) {
        mIdKeys.put(coll, key);
    }

    /** Next numeric id: above both the last one issued and every id now in the collection. */
    public long nextId(String coll) {
        String key = idKey(coll);
        long max = mSeq.getOrDefault(coll, 0L);
        for (JSONObject o : all(coll)) {
            Long id = Ops.toLong(o.get(key));
            if (id != null && id > max) {
                max = id;
            }
        }
        mSeq.put(coll, max + 1);
        return max + 1;
    }

    /** Adds the record, giving it a new id when it has none, and stamps createTime when missing. */
    public JSONObject insert(String coll, JSONObject rec) {
        String key = idKey(coll);
        if (rec.get(key) == null || "".equals(rec.get(key))) {
            rec.put(key, nextId(coll));
        }
        if (!rec.containsKey("createTime")) {
            rec.put("createTime", System.currentTimeMillis());
        }
        list(coll).add(rec);
        return rec;
    }

    public boolean remove(String coll, JSONObject rec) {
        JSONArray list = list(coll);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == rec) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps an uploaded file and records it in the "uploads" collection. The name is the sha256 of the
     * bytes plus the original extension, so the same file uploaded twice has one name.
     */
    public String saveFile(byte[] bytes, String fileName, String contentType, Object userId) {
        String ext = "";
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot < fileName.length() - 1) {
                ext = fileName.substring(dot).toLowerCase();
                if (!ext.matches("\\.[a-z0-9]{1,8}")) {
                    ext = "";
                }
            }
        }
        String name = sha256(bytes) + ext;
        if (!mFiles.containsKey(name)) {
            mFiles.put(name, bytes);
        }
        JSONObject rec = new JSONObject(true);
        rec.put("name", name);
        rec.put("fileName", fileName);
        rec.put("contentType", contentType);
        rec.put("size", bytes.length);
        rec.put("userId", userId);
        insert("uploads", rec);
        return name;
    }

    /** Bytes of a stored upload, or null. */
    public byte[] file(String name) {
        return mFiles.get(name);
    }

    static String sha256(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
