package com.selronex.emd.social;

import android.view.View;

import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Woven click listener; the click runs through the double-click guard aspect
class SocialListActivity$3 implements View.OnClickListener {
    /**
     * Filled by the static initializer before any click; it describes onClick for the join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SocialListActivity activity;

    SocialListActivity$3(final SocialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The click body does not run here; it is wrapped in a closure and handed to the
        // double-click aspect, which decides whether to run it.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new SocialListActivity$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown unchecked so onClick keeps the listener signature.
            throw rethrow(throwable);
        }
    }

    /**
     * Opens article creation with an empty string and closes the popup; mWindow is set, since this
     * listener is only attached after the popup exists.
     */
    static final void onClick_aroundBody0(final SocialListActivity$3 listener, final View v, final JoinPoint joinPoint) {
        listener.activity.startActivity(StartUtil.getCreateArticle(listener.activity, ""));
        listener.activity.mWindow.dismiss();
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        final Factory factory = new Factory("SocialListActivity.java", SocialListActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.social.SocialListActivity$3", "android.view.View", "v", "", "void"), 126);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
