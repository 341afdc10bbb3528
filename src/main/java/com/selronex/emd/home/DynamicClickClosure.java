package com.selronex.emd.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of DynamicClickListener.onClick: when the click aspect proceeds, it runs the
 * listener's dynamic-edit body.
 */
public class DynamicClickClosure
        extends AroundClosure {
    public DynamicClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is listener, view, join point, matching the array built in
        // DynamicClickListener.onClick.
        Object[] state = (Object[]) this.state;
        DynamicClickListener.startDynamicEdit(
                (DynamicClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
