/*
 * Wires WikiListActivity's tab strip and pager to the views in its layout, on top of the toolbar
 * bindings, and clears them again in unbind.
 */
package com.selronex.emd.wiki;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class WikiListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
	private WikiListActivity target;

	@UiThread
	public WikiListActivity_ViewBinding(WikiListActivity target) {
		// Without an explicit root, views are looked up in the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WikiListActivity_ViewBinding(WikiListActivity target, View source) {
		super(target, source);

		this.target = target;

		// Throws if the id is absent or the view has another type, naming the field in the
		// message.
		target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", TabLayout.class);
		target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		WikiListActivity target = this.target;
		// A second unbind fails here instead of clearing twice; the activity fields are nulled
		// before the parent releases its own.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTabTitle = null;
		target.mVpPager = null;

		super.unbind();
	}
}
