/*
 * Turns any uncaught throwable into a controlled exit: once init registers this singleton as the
 * default handler, uncaughtException logs the error, shows a toast, posts an ExitEvent and ends
 * the process. init must run before any crash, because the toast uses the stored context.
 */
package com.selronex.emd.utils.crash;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.selronex.emd.utils.event.ExitEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;

    /**
     * Holder class, so the single instance is created only when getInstance first touches it.
     */
    private static class SingletonHolder {
        private static CrashHandler instance = new CrashHandler();
    }

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        mContext = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e(throwable, "");
        try {
            // A separate thread with its own Looper lets the toast show; Looper.loop keeps that
            // thread running until the process dies.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, "App出现了点小问题,请稍后重试", Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            // Gives the toast two seconds to appear; if this sleep is interrupted, the event post
            // and the process kill are skipped.
            Thread.sleep(2000);
            EventBus.getDefault().post(new ExitEvent());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (InterruptedException e) {
        }
    }
}
