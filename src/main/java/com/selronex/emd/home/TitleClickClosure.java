/*
 * Holds the state array [listener, view, join point]; run unpacks it in that order, calls
 * TitleClickListener.handleClick, and returns null.
 */
package com.selronex.emd.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleClickClosure
        extends AroundClosure {
    public TitleClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TitleClickListener.handleClick(
                (TitleClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
