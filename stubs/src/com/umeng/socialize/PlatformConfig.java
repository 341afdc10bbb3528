// Stand-in for Umeng share 7.x: the platforms' app keys, as the Application sets them.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    /** WeChat app id set by setWeixin, or null */
    public static String getWeixinId() {
        return sWeixinId;
    }
}
