// Stand-in for the aop.click.core click aspect (in-house module, not served) that the older woven
// listeners call: same rule as the liys double-click aspect, a click goes through unless the same
// view was let through less than INTERVAL ms before.
package aop.click.core.aspect;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickAspect {

    public static final long INTERVAL = 500;

    private static final ClickAspect sInstance = new ClickAspect();
    private static final Object NO_VIEW = new Object();

    private final Map<Object, Long> mLastClick = new WeakHashMap<>();

    public static ClickAspect aspectOf() {
        return sInstance;
    }

    public void aroundOnClick(ProceedingJoinPoint joinPoint) throws Throwable {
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
