package com.selronex.emd.wiki.company;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state[0] holds the listener, state[1] the view and state[2] the join point; run forwards them to
 * the click body.
 */
public class CompanyActivity$1$2$AjcClosure1 extends AroundClosure {
	public CompanyActivity$1$2$AjcClosure1(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		View view = (View) state[1];
		CompanyActivity$1$2.onClick_aroundBody0((CompanyActivity$1$2) state[0], view,
				(JoinPoint) state[2]);
		return null;
	}
}
