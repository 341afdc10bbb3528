package com.selronex.emd.user.message;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar back listener. The body that calls onBack is reached only through AspectDoubleClick.
 */
class SocialMessageActivity$1 implements View.OnClickListener {
  final SocialMessageActivity activity;

  SocialMessageActivity$1(SocialMessageActivity activity) {
    this.activity = activity;
  }

  static final void onClick_aroundBody0(SocialMessageActivity$1 listener, View v, JoinPoint joinPoint) {
    listener.activity.onBack();
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
      AspectDoubleClick click = AspectDoubleClick.aspectOf();
      Object[] args = {this, view, point};
      // The advice receives the body as a closure and decides whether it runs, so onBack is never
      // called directly here.
      click.onClickListener(new SocialMessageActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Rethrows any checked throwable from the advice without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Type erasure makes this cast a no-op, so a checked throwable escapes unchanged and
    // unwrapped.
    throw (T) thrown;
  }

  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$preClinit();
  }

  /**
   * Runs from the static initializer, so ajc$tjp_0 is set before any onClick builds a join point
   * from it.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("SocialMessageActivity.java", SocialMessageActivity$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.message.SocialMessageActivity$1", "android.view.View", "v", "", "void"), 56);
  }
}
