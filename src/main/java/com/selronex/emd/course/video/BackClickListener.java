/*
 * Handles the toolbar's navigation click by routing it through the double-click aspect instead of
 * calling the activity directly. onClick builds a join point from the static part prepared once in
 * the static block. It packs itself, the view and that join point into a BackClickClosure and
 * hands the closure to the aspect. When the closure runs, onClickBody calls onBack on the owning
 * activity.
 */
package com.selronex.emd.course.video;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    BackClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    private static JoinPoint.StaticPart backClickJoinPoint = null;
    static {
        // Must complete before any onClick, because makeJP reads backClickJoinPoint.
        initJoinPoints();
    }
    // Join point of onClick, handed to the double-click aspect
    private static void initJoinPoints(){
        Factory factory = new Factory("LiveActivity.java", BackClickListener.class);
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.selronex.emd.course.video.LiveActivity$1","android.view.View","v","","void"),89);

    }
    /**
     * View and join point are unused here; they only match the closure's call.
     */
    static final void onClickBody(BackClickListener listener,View view,JoinPoint joinPoint){
        listener.liveActivity.onBack();
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(backClickJoinPoint,this ,this,v);
            AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
            Object[] state = new Object[]{this,v,joinPoint};
            aspectDoubleClick.onClickListener(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect leave onClick, which declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
