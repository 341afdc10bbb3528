package com.selronex.emd.course.content;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the monitor-free counsellor click body when the double-click aspect lets the click through.
 */
public class CourseSchoolActivity$10$AjcClosure1 extends AroundClosure {
   public CourseSchoolActivity$10$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // The state order (listener, view, join point) must match the array built in
      // CourseSchoolActivity$10.onClick.
      Object[] closureState = this.state;
      CourseSchoolActivity$10.onClickBody((CourseSchoolActivity$10)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
