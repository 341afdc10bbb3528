package com.selronex.emd.user;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for tv_sxt in the avatar dialog; it starts the camera permission flow.
 */
class EditUserActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final EditUserActivity activity;
    static {
        initPoints();
    }

    /**
     * Builds the static join point for onClick once per class. The aspect receives it with every
     * click.
     */
    private static void initPoints() {
        Factory factory = new Factory("EditUserActivity.java", EditUserActivity$3.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.EditUserActivity$3", "android.view.View", "v", "", "void"), 182);
    }

    EditUserActivity$3(EditUserActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(EditUserActivity$3 listener, View v, JoinPoint joinPoint) {
        // 16 equals CAMERA, which is 0x10.
        listener.activity.onCheckPerms(16);
    }

    /**
     * Routes the click through AspectDoubleClick. As around advice, it decides whether onClickBody
     * runs.
     */
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            AspectDoubleClick aspectOf = AspectDoubleClick.aspectOf();
            aspectOf.onClickListener(new EditUserActivity$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable unchecked, so onClick need not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
