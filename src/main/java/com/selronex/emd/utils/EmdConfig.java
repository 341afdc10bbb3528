package com.selronex.emd.utils;

import android.os.Environment;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * App-wide constants.
 */
public class EmdConfig {

    /**
     * System property that points every API at one server, e.g. http://127.0.0.1:8080 . When it
     * is unset the production hosts below are used.
     */
    public static final String SERVER_PROPERTY = "emd.server";

    public static final String DEFAULT_API_URL = "https://app.service.example/api/v03/";
    public static final String DEFAULT_WE_URL = "https://chain.service.example/welight/api/v1/";
    public static final String DEFAULT_BAI_URL = "https://aip.baidubce.com/";

    /**
     * getExternalFilesDir / cacheDir sub folders.
     */
    public static final String DOWNLOADS_FOLDER = Environment.DIRECTORY_DOWNLOADS;
    public static final String DOCUMENTS_FOLDER = Environment.DIRECTORY_DOCUMENTS;
    public static final String IMG_FOLDER = Environment.DIRECTORY_PICTURES;

    /**
     * 分享面板显示的平台
     */
    public static final SHARE_MEDIA[] SHARE_DISPLAYS = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE
    };

    /**
     * Fixed primary keys of the KeyEntity rows, so saving the same key again updates its row.
     */
    public static final long USER_TOKEN_INDEX = 1L;
    public static final long USER_ID_INDEX = 2L;
    public static final long USER_FIRST_OPEN = 3L;

    /**
     * Bugly app id (crash report and upgrade).
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * The base urls read emd.server at each call, so HttpUtil.init picks up a server set after
     * this class loaded (e.g. a test server on a new port).
     */
    public static String getApiUrl() {
        return serverUrl("api/v03/", DEFAULT_API_URL);
    }

    public static String getWeUrl() {
        return serverUrl("welight/api/v1/", DEFAULT_WE_URL);
    }

    public static String getBaiUrl() {
        return serverUrl("", DEFAULT_BAI_URL);
    }

    private static String serverUrl(String path, String def) {
        String server = System.getProperty(SERVER_PROPERTY);
        // Plain Java checks, so the class also loads outside an Android runtime.
        if (server == null || server.trim().isEmpty()) {
            return def;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + path;
    }
}
