package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in backend: shared helpers for the route classes. LIST (filter, newest first, 1-based pages
 * of the seed's page size, [] past the end), GET (by id or 404), TOGGLE (a relation row
 * {kind, userId, targetId} plus a counter on the target) and small value helpers.
 */
public final class Ops {

    private Ops() {
    }

    // ---------------------------------------------------------------- values

    /** Equal as text, so 12 matches "12"; null matches nothing. */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** A number or numeric text as a long, else null. */
    public static Long toLong(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof String) {
            try {
                return Long.parseLong(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The field as text, "" when absent. */
    public static String text(JSONObject o, String key) {
        Object v = o == null ? null : o.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** A copy with just those keys (the ones present). */
    public static JSONObject pick(JSONObject src, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            if (src.containsKey(k)) {
                out.put(k, src.get(k));
            }
        }
        return out;
    }

    /** Puts def for each key the object lacks (null counts as lacking). */
    public static JSONObject defaults(JSONObject o, Object def, String... keys) {
        for (String k : keys) {
            if (o.get(k) == null) {
                o.put(k, def);
            }
        }
        return o;
    }

    /** Splits "1,2, 3" into its non-empty trimmed items. */
    public static List<String> splitList(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /**
     * Reads an on/off code: the routes use 1 = on with 2 (or 0) = off.
     * @return true for on, false for off; code 400 for any other value
     */
    public static boolean onOff(int code, int on, int off) throws ApiError {
        if (code == on) {
            return true;
        }
        if (code == off) {
            return false;
        }
        throw ApiError.bad("参数错误");
    }

    // ---------------------------------------------------------------- LIST / GET

    /** The records of a collection that pass the filter (null = all). */
    public static List<JSONObject> filter(Store store, String coll, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.all(coll)) {
            if (p == null || p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Sorts by createTime, then id, newest first. */
    public static List<JSONObject> newestFirst(List<JSONObject> list, String idKey) {
        Comparator<JSONObject> byTime = Comparator.comparingLong(o -> {
            Long t = toLong(o.get("createTime"));
            return t == null ? 0 : t;
        });
        Comparator<JSONObject> byId = Comparator.comparingLong(o -> {
            Long t = toLong(o.get(idKey));
            return t == null ? 0 : t;
        });
        list.sort(Collections.reverseOrder(byTime.thenComparing(byId)));
        return list;
    }

    /** Page (1-based) of the given size; [] past the end. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int p = Math.max(1, page);
        int from = (p - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Page named by the request's "page" field (1 when absent), of the seed's page size. */
    public static <T> List<T> page(List<T> items, Req req) throws ApiError {
        return page(items, req.intParam("page", 1), req.store().pageSize());
    }

    /** The record with that id, or code 404. */
    public static JSONObject get(Store store, String coll, Object id) throws ApiError {
        JSONObject o = id == null ? null : store.byId(coll, id);
        if (o == null) {
            throw ApiError.notFound("记录不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- TOGGLE

    /** The relation row (kind, userId, targetId), or null. Kinds: "follow.user", "like.post", ... */
    public static JSONObject relation(Store store, String kind, Object userId, Object targetId) {
        for (JSONObject r : store.all("relations")) {
            if (same(r.get("kind"), kind) && same(r.get("userId"), userId) && same(r.get("targetId"), targetId)) {
                return r;
            }
        }
        return null;
    }

    /** True when the caller has that relation with the target (false for tourists). */
    public static boolean flag(Store store, String kind, Object userId, Object targetId) {
        return userId != null && !same(userId, 0) && relation(store, kind, userId, targetId) != null;
    }

    /**
     * Turns a relation on or off and keeps the target's counter (counterKey, may be null) in step.
     * Setting the state it already has changes nothing.
     * @return true when the state changed
     */
    public static boolean toggle(Store store, String kind, Object userId, Object targetId, boolean on,
                                 JSONObject target, String counterKey) {
        JSONObject row = relation(store, kind, userId, targetId);
        if (on == (row != null)) {
            return false;
        }
        if (on) {
            JSONObject r = new JSONObject(true);
            r.put("kind", kind);
            r.put("userId", userId);
            r.put("targetId", targetId);
            store.insert("relations", r);
        } else {
            store.remove("relations", row);
        }
        if (target != null && counterKey != null) {
            inc(target, counterKey, on ? 1 : -1);
        }
        return true;
    }

    /** Adds delta to a numeric field, never below 0. */
    public static long inc(JSONObject o, String key, long delta) {
        Long v = toLong(o.get(key));
        long n = Math.max(0, (v == null ? 0 : v) + delta);
        o.put(key, n);
        return n;
    }
}
