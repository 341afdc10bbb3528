package com.selronex.emd.teacher.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries a click to onClick_aroundBody0. The state order is listener, view, join point, matching
 * the array built in onClick.
 */
public class TeacherOpenHolder$4$AjcClosure1  extends AroundClosure {

    public TeacherOpenHolder$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherOpenHolder$4.onClick_aroundBody0((TeacherOpenHolder$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
