// Stand-in for Umeng common 9.x (com.umeng.umsdk:common): SDK start-up; records that it ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sInit;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sInit = true;
    }
}
