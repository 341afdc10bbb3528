/*
 * Wraps the back-click body as an AspectJ around-closure, so the double-click aspect's advice can
 * run it through run.
 */
package com.selronex.emd.course.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[]) this.state);
        // State holds the listener, the clicked view and the join point, in the order
        // BackClickListener.onClick packs them.
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
