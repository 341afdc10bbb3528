package com.selronex.emd.course.content;

import android.view.View;

import com.selronex.emd.course.content.bean.MembersEntity;
import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the monitor row; it opens that user's profile.
 */
class CourseSchoolActivity$9 implements View.OnClickListener {
   /**
    * Built once when the class loads and shared by every click.
    */
   private static JoinPoint.StaticPart clickPoint = null;
   final CourseSchoolActivity activity;
   final MembersEntity monitor;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("CourseSchoolActivity.java", CourseSchoolActivity$9.class);
      clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.CourseSchoolActivity$9", "android.view.View", "view", "", "void"), 398);
   }

   CourseSchoolActivity$9(CourseSchoolActivity activity, MembersEntity monitor) {
      this.activity = activity;
      this.monitor = monitor;
   }

   /**
    * The actual click action; it is reached only through the closure.
    */
   static final void onClickBody(CourseSchoolActivity$9 listener, View view, JoinPoint point) {
      CourseSchoolActivity activity = listener.activity;
      StartUtil.startActivity(activity, StartUtil.getOtherUser(activity, listener.monitor.getUserId()));
   }

   /**
    * The click is packed into a closure and handed to AspectDoubleClick, which decides whether
    * onClickBody runs.
    */
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
         AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
         // The slot order here must match the casts in CourseSchoolActivity$9$AjcClosure1.run.
         Object[] args = new Object[]{this, view, point};
         CourseSchoolActivity$9$AjcClosure1 closure = new CourseSchoolActivity$9$AjcClosure1(args);
         doubleClick.onClickListener(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any Throwable, including checked ones, leaves unwrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
