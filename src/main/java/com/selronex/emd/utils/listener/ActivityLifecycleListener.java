package com.selronex.emd.utils.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Counts the app's living and visible activities. Registered by the Application; EmdUtil.isAppAlive
 * reads it to tell whether a push can open its target on top of a running app.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities created and not yet destroyed.
     */
    private int mAliveCount = 0;
    /**
     * Activities started and not yet stopped, i.e. the app is in the foreground while above 0.
     */
    private int mStartedCount = 0;
    private WeakReference<Activity> mTop;

    public int getAliveCount() {
        return mAliveCount;
    }

    public boolean isForeground() {
        return mStartedCount > 0;
    }

    /**
     * The last resumed activity that is still alive, or null.
     */
    public Activity getTopActivity() {
        Activity activity = mTop == null ? null : mTop.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAliveCount++;
        mTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mAliveCount > 0) {
            mAliveCount--;
        }
        if (mTop != null && mTop.get() == activity) {
            mTop = null;
        }
    }
}
