// Stand-in for the liys DoubleClick library (not served): the around-advice that the woven
// onClick(View) methods call. A click goes through (proceed) unless the same view was let through
// less than INTERVAL ms before (uptime clock, which Robolectric's looper advances).
package com.liys.doubleclicklibrary.aspect;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

public class AspectDoubleClick {

    public static final long INTERVAL = 500;

    private static final AspectDoubleClick sInstance = new AspectDoubleClick();
    /** Key for clicks that carry no view */
    private static final Object NO_VIEW = new Object();

    private final Map<Object, Long> mLastClick = new WeakHashMap<>();

    public static AspectDoubleClick aspectOf() {
        return sInstance;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object key = NO_VIEW;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    key = arg;
                    break;
                }
            }
        }
        long now = SystemClock.uptimeMillis();
        Long last = mLastClick.get(key);
        if (last != null && now - last < INTERVAL) {
            return;
        }
        mLastClick.put(key, now);
        joinPoint.proceed();
    }
}
