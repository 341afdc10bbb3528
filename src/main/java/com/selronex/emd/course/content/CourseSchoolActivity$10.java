package com.selronex.emd.course.content;

import android.view.View;

import com.selronex.emd.course.content.bean.MembersEntity;
import com.selronex.emd.utils.StartUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the counsellor row; it opens that user's profile.
 */
class CourseSchoolActivity$10 implements View.OnClickListener {
   /**
    * Built once when the class loads and shared by every click.
    */
   private static JoinPoint.StaticPart clickPoint = null;
   final CourseSchoolActivity activity;
   final MembersEntity counsellor;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("CourseSchoolActivity.java", CourseSchoolActivity$10.class);
      clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.CourseSchoolActivity$10", "android.view.View", "view", "", "void"), 413);
   }

   CourseSchoolActivity$10(CourseSchoolActivity activity, MembersEntity counsellor) {
      this.activity = activity;
      this.counsellor = counsellor;
   }

   /**
    * The actual click action; it is reached only through the closure.
    */
   static final void onClickBody(CourseSchoolActivity$10 listener, View view, JoinPoint point) {
      CourseSchoolActivity activity = listener.activity;
      StartUtil.startActivity(activity, StartUtil.getOtherUser(activity, listener.counsellor.getUserId()));
   }

   /**
    * The click is not handled directly: it is packed into a closure and handed to
    * AspectDoubleClick, which decides whether onClickBody runs.
    */
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
         AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
         // The slot order here must match the casts in CourseSchoolActivity$10$AjcClosure1.run.
         Object[] args = new Object[]{this, view, point};
         CourseSchoolActivity$10$AjcClosure1 closure = new CourseSchoolActivity$10$AjcClosure1(args);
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
