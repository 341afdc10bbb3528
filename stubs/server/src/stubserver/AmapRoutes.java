package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in backend: AMap's search service at the root, asked by the AMap search SDK stand-in
 * (com.amap.api.services under stubs/src). It answers from the `places` collection {id, title,
 * type, address (the street part), province, city, district, township, lat, lon}; a reverse geocode
 * gives the address of the nearest place. Cities match when either name holds the other (杭州, 杭州市).
 * <ul>
 * <li>amap/place (keywords, types, city, citylimit, lat, lon, radius, sortrule, page from 0, offset):
 * places whose title, address or type holds the keyword, whose type holds one of the "|"-separated
 * types, with citylimit=true in the city, and with lat/lon within radius metres (each given its
 * distance), nearest first when sortrule=distance -> {count, pois: one page}.</li>
 * <li>amap/inputtips (keywords, city, citylimit): at most 10 places whose title or address holds the
 * keyword, with citylimit=true in the city, in seed order -> {tips: places}.</li>
 * <li>amap/regeo (lat, lon, radius): the place nearest the point within radius metres ->
 * {regeocode: place}, or {} when there is none.</li>
 * </ul>
 */
public final class AmapRoutes {

    private static final int MAX_TIPS = 10;

    private AmapRoutes() {
    }

    public static void register(Router r) {
        r.root("amap/place", AmapRoutes::place);
        r.root("amap/inputtips", AmapRoutes::inputtips);
        r.root("amap/regeo", AmapRoutes::regeo);
    }

    static Object place(Req req) throws ApiError {
        String keyword = req.str("keywords", "");
        String types = req.str("types", "");
        boolean near = req.has("lat") && req.has("lon");
        double lat = near ? number(req, "lat") : 0;
        double lon = near ? number(req, "lon") : 0;
        int radius = req.intParam("radius", 3000);
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject p : req.store().all("places")) {
            if (!keyword.isEmpty() && !has(p, "title", keyword) && !has(p, "address", keyword)
                    && !has(p, "type", keyword)) {
                continue;
            }
            if (!types.isEmpty() && !anyType(p, types)) {
                continue;
            }
            if (!inCity(req, p)) {
                continue;
            }
            JSONObject poi = new JSONObject(true);
            poi.putAll(p);
            if (near) {
                double distance = distance(lat, lon, p);
                if (distance > radius) {
                    continue;
                }
                poi.put("distance", (int) Math.round(distance));
            }
            matches.add(poi);
        }
        if (near && "distance".equals(req.param("sortrule"))) {
            matches.sort(Comparator.comparingInt(p -> p.getIntValue("distance")));
        }
        // AMap counts pages from 0.
        int size = Math.max(1, req.intParam("offset", 20));
        JSONObject out = new JSONObject(true);
        out.put("count", matches.size());
        out.put("pois", Ops.page(matches, req.intParam("page", 0) + 1, size));
        return out;
    }

    static Object inputtips(Req req) {
        String keyword = req.str("keywords", "");
        JSONArray tips = new JSONArray();
        for (JSONObject p : req.store().all("places")) {
            if (keyword.isEmpty() || tips.size() >= MAX_TIPS) {
                break;
            }
            if ((has(p, "title", keyword) || has(p, "address", keyword)) && inCity(req, p)) {
                tips.add(p);
            }
        }
        return new JSONObject(true).fluentPut("tips", tips);
    }

    static Object regeo(Req req) throws ApiError {
        double lat = number(req, "lat");
        double lon = number(req, "lon");
        double radius = req.has("radius") ? number(req, "radius") : 1000;
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JSONObject p : req.store().all("places")) {
            double distance = distance(lat, lon, p);
            if (distance <= radius && distance < best) {
                best = distance;
                nearest = p;
            }
        }
        JSONObject out = new JSONObject(true);
        if (nearest != null) {
            out.put("regeocode", nearest);
        }
        return out;
    }

    private static boolean has(JSONObject p, String key, String part) {
        String text = p.getString(key);
        return text != null && text.contains(part);
    }

    private static boolean anyType(JSONObject p, String types) {
        for (String one : types.split("\\|")) {
            if (!one.isEmpty() && has(p, "type", one)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCity(Req req, JSONObject p) {
        String city = req.str("city", "");
        String own = p.getString("city");
        return !"true".equals(req.param("citylimit")) || city.isEmpty()
                || (own != null && (own.contains(city) || city.contains(own)));
    }

    private static double number(Req req, String name) throws ApiError {
        try {
            return Double.parseDouble(req.required(name).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + name + " 不是数字");
        }
    }

    /** Great-circle distance in metres from lat/lon to the place's point. */
    private static double distance(double lat, double lon, JSONObject p) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(p.getDoubleValue("lat"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(p.getDoubleValue("lon") - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
