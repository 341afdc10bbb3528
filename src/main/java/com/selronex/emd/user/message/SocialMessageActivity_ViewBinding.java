/*
 * Binds SocialMessageActivity's pager, toolbar and indicator fields by id and clears them again in
 * unbind. The one-argument constructor searches the activity's whole window, so it only works once
 * the content view has been set. Each lookup throws if the id is missing or the view has another
 * type, and a second unbind throws IllegalStateException.
 */
package com.selronex.emd.user.message;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SocialMessageActivity_ViewBinding implements Unbinder {
  private SocialMessageActivity target;

  public SocialMessageActivity_ViewBinding(SocialMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialMessageActivity_ViewBinding(SocialMessageActivity target, View source) {
    this.target = target;

    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    SocialMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPager = null;
    target.mToolbar = null;
    target.mMgIndicator = null;
  }
}
