/*
 * Finds the pager and indicator under the given root and stores them in MallActivity's fields.
 * unbind sets them to null, throws if called twice, and then releases the base binding.
 */
package com.selronex.emd.integral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private MallActivity target;

  /**
   * Searches the window's decor view, so both ids must appear in the activity's content.
   */
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(MallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or belongs to a view of another type.
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPager = null;
    target.mMgIndicator = null;

    super.unbind();
  }
}
