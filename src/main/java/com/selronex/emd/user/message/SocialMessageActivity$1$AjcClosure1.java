package com.selronex.emd.user.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds a click's arguments so the advice can run the original onClick body later.
 */
public class SocialMessageActivity$1$AjcClosure1 extends AroundClosure {
  public SocialMessageActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order (listener, view, join point) must match the array built in
    // SocialMessageActivity$1.onClick.
    SocialMessageActivity$1.onClick_aroundBody0((SocialMessageActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
