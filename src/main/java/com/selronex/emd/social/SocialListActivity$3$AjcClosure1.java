package com.selronex.emd.social;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SocialListActivity$3$AjcClosure1 extends AroundClosure {
    public SocialListActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks state in the order onClick packed it, listener, view, join point, and runs the click
     * body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SocialListActivity$3.onClick_aroundBody0((SocialListActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
