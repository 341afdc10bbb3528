package com.selronex.emd.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that lets AspectDoubleClick run the click body. state holds the listener,
 * view and join point, in that order.
 */
public class EditUserActivity$4$AjcClosure1 extends AroundClosure {
    public EditUserActivity$4$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    /**
     * Ignores its argument and calls onClickBody with the captured state. It returns null because
     * onClick is void.
     */
    public Object run(Object[] objArr) {
        EditUserActivity$4.onClickBody((EditUserActivity$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
