package com.selronex.emd.teacher.holder;

import android.content.Intent;
import android.view.View;

import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for bt_class in the owner's empty open-course view. Clicks pass through
 * AspectDoubleClick before the body runs.
 */
class TeacherOpenHolder$4 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final TeacherOpenHolder holder;

  static {
    // The static join point part is built once per class, so each click only creates its per-call
    // join point.
    ajc$preClinit();
  }

  private static final void ajc$preClinit() {
    Factory factory = new Factory("TeacherOpenHolder.java", TeacherOpenHolder$4.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.holder.TeacherOpenHolder$4", "android.view.View", "v", "", "void"), 131);
  }

  TeacherOpenHolder$4(TeacherOpenHolder holder) {
    this.holder = holder;
  }

  static final void onClick_aroundBody0(TeacherOpenHolder$4 listener, View v, JoinPoint joinPoint) {
    Intent intent;
    // isOpenCourse picks which of the two audit screens opens.
    if (listener.holder.mItem.isOpenCourse()) {
      intent = StartUtil.getAuditOpenCourse(listener.holder.mRcList.getContext());
    } else {
      intent = StartUtil.getAuditOpen(listener.holder.mRcList.getContext());
    }
    listener.holder.mRcList.getContext().startActivity(intent);
  }

  // The click is routed through the double-click aspect before reaching onClick_aroundBody0
  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
      AspectDoubleClick aspectDoubleClick = AspectDoubleClick.aspectOf();
      Object[] state = {this, v, joinPoint};
      aspectDoubleClick.onClickListener(new TeacherOpenHolder$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any Throwable from the aspect unchanged. T is inferred as unchecked, so onClick does
   * not have to declare it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
