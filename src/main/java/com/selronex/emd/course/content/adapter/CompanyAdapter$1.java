package com.selronex.emd.course.content.adapter;

import android.view.View;

import com.selronex.emd.course.content.bean.JobEntity;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Apply-button listener for one job. It keeps the adapter and job it was created with.
 */
class CompanyAdapter$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final CompanyAdapter adapter;
  final JobEntity job;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory;
    ajc$tjp_0 = (factory = new Factory("CompanyAdapter.java", CompanyAdapter$1.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.adapter.CompanyAdapter$1",
        "android.view.View", "v", "", "void"), 60);
  }

  CompanyAdapter$1(CompanyAdapter adapter, JobEntity job) {
    this.adapter = adapter;
    this.job = job;
  }

  /**
   * The real click body: posts this listener's job on the default EventBus.
   */
  static final void onClick_aroundBody0(CompanyAdapter$1 listener, View view, JoinPoint point) {
    EventBus.getDefault().post(listener.job);
  }

  // The click is routed through the double-click aspect before the job is posted.
  @Override
  public void onClick(View view) {
    try {
      // The job is posted only if the aspect runs the closure; otherwise the click does nothing.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
      AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
      Object[] args = {this, view, point};
      aspect.onClickListener(new CompanyAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
