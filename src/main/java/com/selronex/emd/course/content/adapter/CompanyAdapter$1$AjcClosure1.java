package com.selronex.emd.course.content.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click arguments so the aspect can run the listener's body later through this
 * closure.
 */
public class CompanyAdapter$1$AjcClosure1 extends AroundClosure {
  public CompanyAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot order must match the array built in onClick: listener, view, join point.
    Object[] state = this.state;
    CompanyAdapter$1.onClick_aroundBody0((CompanyAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
