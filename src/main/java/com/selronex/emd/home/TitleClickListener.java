/*
 * A tab click does not switch pages directly. onClick builds a JoinPoint, packs itself, the view
 * and the join point into a TitleClickClosure, and hands it to AspectDoubleClick's
 * onClickListener. The page changes only when that closure runs, which calls handleClick to set
 * the pager to this listener's index.
 */
package com.selronex.emd.home;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleClickListener
        implements View.OnClickListener {
    /**
     * Set once by the static initializer, before any click, and reused by every onClick.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final PlanTitleAdapter adapter;
    final int index;

    TitleClickListener(PlanTitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    static final void handleClick(TitleClickListener titleClickListener, View view,
                                  JoinPoint joinPoint) {
        // Reaches the pager through adapter.fragment; the view and join point arguments are not
        // used.
        titleClickListener.adapter.fragment.mVpPager.setCurrentItem(titleClickListener.index);
    }

    private static void initStaticPart() {
        Factory factory;
        factory = new Factory("PlanFragment.java",
                TitleClickListener.class);
        TitleClickListener.staticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.selronex.emd.home.PlanFragment$1$1", "android.view.View", "view",
                "", "void"), 138);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(TitleClickListener.staticPart, this, this, view);
            AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
            Object[] objArray = new Object[]{this, view, makeJP};
            aspectDoubleClick.onClickListener(new TitleClickClosure(objArray).linkClosureAndJoinPoint(
                    69648));
        } catch (Throwable th) {
            // Any throwable from the aspect call is rethrown unchanged.
            throw rethrow$(th);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception leave onClick without being declared or
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static {
        initStaticPart();
    }
}
