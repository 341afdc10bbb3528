package com.selronex.emd.teacher.holder;

import android.text.TextUtils;
import android.view.View;

import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the empty view's image. Like $4, it goes through AspectDoubleClick before the
 * body runs.
 */
class TeacherOpenHolder$5 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final TeacherOpenHolder holder;

  static {
    ajc$preClinit();
  }

  private static final void ajc$preClinit() {
    Factory factory = new Factory("TeacherOpenHolder.java", TeacherOpenHolder$5.class);
    // Built once per class, so a click only adds the per-call join point.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.holder.TeacherOpenHolder$5", "android.view.View", "v", "", "void"), 151);
  }

  TeacherOpenHolder$5(TeacherOpenHolder holder) {
    this.holder = holder;
  }

  static final void onClick_aroundBody0(TeacherOpenHolder$5 listener, View v, JoinPoint joinPoint) {
    // A null or empty jump link makes the click do nothing.
    if (!TextUtils.isEmpty(listener.holder.mItem.getJump())) {
      listener.holder.mRcList.getContext().startActivity(StartUtil.getWeb(listener.holder.mRcList.getContext(), listener.holder.mItem.getJump()));
    }
  }

  // The click is routed through the double-click aspect before reaching onClick_aroundBody0
  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
      AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
      Object[] state = {this, v, joinPoint};
      aspectDoubleClick.onClickListener(new TeacherOpenHolder$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Lets a checked Throwable from the aspect escape onClick, which cannot declare it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
