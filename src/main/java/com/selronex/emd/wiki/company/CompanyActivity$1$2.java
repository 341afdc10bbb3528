package com.selronex.emd.wiki.company;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for one tab title; it moves the pager to that title's index.
 */
class CompanyActivity$1$2 implements View.OnClickListener{
	
	/**
	 * Built once in the static initializer and reused for every click.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	
	final CompanyActivity$1 adapter;
	
	final int index;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CompanyActivity.java", CompanyActivity$1$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.selronex.emd.wiki.company.CompanyActivity$1$2",
						"android.view.View", "v", "", "void"), 220);
	}

	CompanyActivity$1$2(CompanyActivity$1 adapter, int index) {
		super();
		this.adapter = adapter;
		this.index = index;
	}

	// Routes the click through the double-click guard aspect
	@Override
	public void onClick(View view) {
		try {
			Object[] state = new Object[]{this, view,
					Factory.makeJP(ajc$tjp_0, this, this, view)};
			// The aspect decides whether the closure, and so the page switch, runs.
			AspectDoubleClick.aspectOf().onClickListener(
					new CompanyActivity$1$2$AjcClosure1(state)
							.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Rethrows any Throwable without declaring it, through an unchecked generic cast.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(
			Throwable ex) throws T {
		throw (T) ex;
	}

	static final void onClick_aroundBody0(CompanyActivity$1$2 listener, View view,
	                                JoinPoint point) {
		// The actual click action.
		listener.adapter.activity.mVpPager.setCurrentItem(listener.index);
	}
}
