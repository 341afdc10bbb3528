/*
 * Binds the tab layout and view pager of FollowInfoActivity by view id after the parent class
 * binds its own views, and clears them again on unbind. The lookups fail if either id is missing
 * or has the wrong view type.
 */
package com.selronex.emd.user.follow;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class FollowInfoActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private FollowInfoActivity target;

  @UiThread
  public FollowInfoActivity_ViewBinding(FollowInfoActivity target) {
    // With no source view given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowInfoActivity_ViewBinding(FollowInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpPager = null;

    super.unbind();
  }
}
