package com.selronex.emd.teacher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: state holds the listener, view and join point, in that order, and run
 * passes them to onClickBody.
 */
public class TeacherActivity$1$2$AjcClosure1 extends AroundClosure { public TeacherActivity$1$2$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state;TeacherActivity$1$2.onClickBody((TeacherActivity$1$2) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
