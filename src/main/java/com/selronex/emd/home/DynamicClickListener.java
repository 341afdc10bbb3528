/*
 * Handles taps on the dynamic entry of the social edit popup, mirroring the article listener. A
 * static onClick descriptor is prepared at class load. Each click is wrapped in a
 * DynamicClickClosure together with the listener, the view and a new join point, and passed to
 * ClickAspect.aroundOnClick. startDynamicEdit takes the same three values in that order; it starts
 * the dynamic editor with an empty argument and then closes the fragment's popup.
 */
package com.selronex.emd.home;

import android.view.View;

import com.selronex.emd.utils.IntentHelper;

import aop.click.core.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicClickListener implements View.OnClickListener {
	final SocialFragment socialFragment;
	DynamicClickListener(SocialFragment socialFragment) {
		this.socialFragment = socialFragment;
	}

	/**
	 * Because this declaration sits above the static block, its null is overwritten by
	 * initStaticPart rather than the reverse.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;
	static {
		initStaticPart();
	}

		private static void initStaticPart() {
		Factory factory = new Factory("SocialFragment.java", DynamicClickListener.class);
		onClickStaticPart = factory.b("method-execution",
		factory.b("1",
		"onClick",
		"com.selronex.emd.home.SocialFragment$4",
		"android.view.View", "v", "", "void"), 128);
	}
	
	static final void startDynamicEdit(DynamicClickListener listener, View v, JoinPoint thisJoinPoint) {
		listener.socialFragment.startActivity(IntentHelper.getDynamicEditIntent(listener.socialFragment.getActivity(), ""));
		// The fragment's popupWindow must still be set, because it is dereferenced directly;
		// SocialFragment nulls it in onDestroyView.
		listener.socialFragment.popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		try {
			// The join point pairs the shared static part with this listener, used as both this
			// and target, and the clicked view.
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
			ClickAspect aspect = ClickAspect.aspectOf();
			Object[] args = {this, view, joinPoint};
			aspect.aroundOnClick(new DynamicClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// A checked Throwable from the advice passes out unchanged: the cast inside rethrow is
			// erased, so no wrapping happens.
			throw rethrow(throwable);
		}
	}

	// 将环绕通知抛出的异常原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
