package com.selronex.emd.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that lets AspectDoubleClick run the click body. state holds the listener,
 * view and join point, in that order.
 */
public class EditUserActivity$3$AjcClosure1 extends AroundClosure {
    public EditUserActivity$3$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    /**
     * Ignores its argument and calls onClickBody with the captured state. It returns null because
     * onClick is void.
     */
    public Object run(Object[] objArr) {
        EditUserActivity$3.onClickBody((EditUserActivity$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
