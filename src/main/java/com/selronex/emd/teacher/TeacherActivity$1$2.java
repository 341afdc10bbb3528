package com.selronex.emd.teacher;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Clicking a tab title selects the pager page with the same index.
 */
class TeacherActivity$1$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
   final  TeacherActivity$1 adapter;
    final int index;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("TeacherActivity.java", TeacherActivity$1$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.TeacherActivity$1$2", "android.view.View", "v", "", "void"), 272);
    }

    TeacherActivity$1$2(TeacherActivity$1 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    static final void onClickBody(TeacherActivity$1$2 listener, View view, JoinPoint point) {
        listener.adapter.activity.mVpPager.setCurrentItem(listener.index);
    }

    /**
     * The click is routed through the AspectDoubleClick aspect. onClickBody runs only when the
     * aspect proceeds with this closure.
     */
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AspectDoubleClick click = AspectDoubleClick.aspectOf();
            Object[] args = new Object[]{this, view, point};
            click.onClickListener((new TeacherActivity$1$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions from the aspect leave onClick
     * unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
