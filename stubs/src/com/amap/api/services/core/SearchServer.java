// Stand-in for the AMap search SDK's link to AMap's servers (not in the real SDK's API): a search is
// a GET to the stand-in server at the emd.server system property (the one the app uses), whose
// amap/ routes answer from its seed's places. It runs on the thread of the SDK call.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class SearchServer {

    /** Not an AMap code: the stand-in's, for a search the stand-in server did not answer. */
    public static final int CODE_NO_ANSWER = 1800;

    private SearchServer() {
    }

    /** GET amap/path?name=value&... (null values left out): the answer, or AMapException. */
    public static JSONObject get(String path, Object... params) throws AMapException {
        String server = System.getProperty("emd.server");
        if (server == null || server.trim().isEmpty()) {
            throw new AMapException("no stand-in server (emd.server)", CODE_NO_ANSWER);
        }
        StringBuilder url = new StringBuilder(server.trim().replaceAll("/+$", "")).append("/amap/").append(path);
        char sep = '?';
        HttpURLConnection connection = null;
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] != null) {
                    url.append(sep).append(params[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                    sep = '&';
                }
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            if (answer == null || answer.containsKey("error_code")) {
                String message = answer == null ? "empty answer" : answer.getString("error_msg");
                throw new AMapException(message, CODE_NO_ANSWER);
            }
            return answer;
        } catch (java.io.IOException | RuntimeException e) {
            throw new AMapException(String.valueOf(e), CODE_NO_ANSWER);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The point of a place answered by the server ({lat, lon}). */
    public static LatLonPoint point(JSONObject place) {
        return new LatLonPoint(place.getDoubleValue("lat"), place.getDoubleValue("lon"));
    }

    /** The place's values of the keys, one after another (those it lacks left out). */
    public static String joined(JSONObject place, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            if (place.getString(key) != null) {
                out.append(place.getString(key));
            }
        }
        return out.toString();
    }

    /** A place answered by the server as a POI (distance -1 when the search had no centre). */
    public static PoiItem poi(JSONObject place) {
        PoiItem item = new PoiItem(place.getString("id"), point(place), place.getString("title"),
                place.getString("address"));
        item.setTypeDes(place.getString("type"));
        item.setProvinceName(place.getString("province"));
        item.setCityName(place.getString("city"));
        item.setAdName(place.getString("district"));
        item.setDistance(place.containsKey("distance") ? place.getIntValue("distance") : -1);
        return item;
    }

    /** A search run by an SDK call. */
    public interface Search<T> {
        T run() throws AMapException;
    }

    /** What an SDK listener is told: the answer (or the given empty one) and the code. */
    public interface Answer<T> {
        void on(T result, int rCode);
    }

    /**
     * The async SDK calls: the search runs on the calling thread, and its answer reaches the
     * listener on the main looper with CODE_AMAP_SUCCESS, or the empty answer with the exception's
     * code when the server did not answer.
     */
    public static <T> void async(Search<T> search, T empty, Answer<T> answer) {
        T result = empty;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = search.run();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final T found = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> answer.on(found, rCode));
    }
}
