/*
 * A ButterKnife binding class. The constructor looks up each ConvertActivity view by id inside a
 * source view and stores it in the activity's package-visible field, after the base class has
 * bound its own fields. unbind nulls those fields and then lets the base class clear its own, and
 * it may be called only once.
 */
package com.selronex.emd.integral;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConvertActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private ConvertActivity target;

  @UiThread
  public ConvertActivity_ViewBinding(ConvertActivity target) {
    // The window's decor view is used as the search root, so every view in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertActivity_ViewBinding(ConvertActivity target, View source) {
    // The superclass binds the inherited fields, such as the toolbar, before this class assigns
    // its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or has the wrong type; the
    // quoted field name is used in that failure message.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mBtConvert = Utils.findRequiredViewAsType(source, R.id.bt_convert, "field 'mBtConvert'", Button.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemaining'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mCtLayout = Utils.findRequiredViewAsType(source, R.id.ct_layout, "field 'mCtLayout'", CollapsingToolbarLayout.class);
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConvertActivity target = this.target;
    // A second call fails fast, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call hits the check above even if it
    // happens while the fields are still being cleared.
    this.target = null;

    target.mTvOne = null;
    target.mTvMoney = null;
    target.mTvUnit = null;
    target.mBtConvert = null;
    target.mTvRemaining = null;
    target.mTvHistory = null;
    target.mTvHint = null;
    target.mRlHead = null;
    target.mCtLayout = null;
    target.mMgIndicator = null;
    target.mVpPager = null;

    // The subclass fields are cleared first, then the base bindings, which is the reverse of the
    // order in the constructor.
    super.unbind();
  }
}
