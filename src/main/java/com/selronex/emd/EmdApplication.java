package com.selronex.emd;

import android.app.Application;
import android.os.Build;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.crash.CrashHandler;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.HttpUtil;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: local database first (every request reads the stored token), then the
 * HTTP clients, logging, the activity counter and the outside SDKs.
 */
public class EmdApplication extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // greenDAO mydb.db: the interceptor reads token and userId from it on every request.
        DaoUtil.getInstance().init(this);
        HttpUtil.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Counts the open screens, for EmdUtil.isAppAlive (push taps).
        registerActivityLifecycleCallbacks(UserUtil.getInstance().getListener());

        initShare();
        initPush();
        if (!isRobolectric()) {
            // These act on the whole process or go to the network on their own: the crash
            // handler kills the process after any uncaught exception, Bugly uploads reports and
            // checks for upgrades, X5 downloads its core. A JVM host runs without them.
            CrashHandler.getInstance().init(getApplicationContext());
            Bugly.init(getApplicationContext(), EmdConfig.BUGLY_APP_ID, false);
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    Logger.i("X5 core loaded: " + isX5);
                }
            });
        }
    }

    /**
     * Umeng share with the WeChat platform.
     */
    private void initShare() {
        UMConfigure.init(this, UMENG_APP_KEY, "emd", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
    }

    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Robolectric reports this fingerprint.
     */
    public static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
