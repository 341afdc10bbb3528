/*
 * Binds a SocialFragment's view pager and magic indicator from a source view into its fields, and
 * clears them on unbind. The constructor throws if either id is missing or holds a view of another
 * type, so the layout must contain both views.
 */
package com.selronex.emd.home.growing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    SocialFragment target = this.target;
    // The target reference is nulled on the first call, so a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPager = null;
    target.mMgIndicator = null;
  }
}
