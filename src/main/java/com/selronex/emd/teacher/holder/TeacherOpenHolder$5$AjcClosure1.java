package com.selronex.emd.teacher.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Passes the stored listener, view and join point to onClick_aroundBody0 in the same order onClick
 * packed them.
 */
public class TeacherOpenHolder$5$AjcClosure1  extends AroundClosure {

    public TeacherOpenHolder$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherOpenHolder$5.onClick_aroundBody0((TeacherOpenHolder$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
