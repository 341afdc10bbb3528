/*
 * Binds the eleven DetailsActivity view fields by id from a source view once the base bindings are
 * set up, and clears them again on unbind. It follows the same lifecycle as the other binding
 * classes: construct once, then unbind once.
 */
package com.selronex.emd.integral;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class DetailsActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private DetailsActivity target;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Using the decor view as the root makes this constructor fit an activity whose content has
    // already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    // The base fields must exist before this class binds its own, because the activity's listener
    // later reads the inherited toolbar.
    super(target, source);

    this.target = target;

    // Each lookup throws right away if the layout lacks the id or the view is of another type, so
    // layout mistakes show up at bind time instead of as a later null dereference.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'mTvBlock'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mTvBottomBlock = Utils.findRequiredViewAsType(source, R.id.tv_bottom_block, "field 'mTvBottomBlock'", TextView.class);
    target.mTvBottomNumber = Utils.findRequiredViewAsType(source, R.id.tv_bottom_number, "field 'mTvBottomNumber'", TextView.class);
    target.mTvBottomHash = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hash, "field 'mTvBottomHash'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // This guard makes unbind valid exactly once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so the views can be released
    // after unbind.
    target.mTvNumber = null;
    target.mTvFormat = null;
    target.mTvDay = null;
    target.mTvTime = null;
    target.mTvBlock = null;
    target.mRlHead = null;
    target.mAppBar = null;
    target.mTvBottomBlock = null;
    target.mTvBottomNumber = null;
    target.mTvBottomHash = null;
    target.mRlBottom = null;

    // Base bindings are released last, mirroring the construction order.
    super.unbind();
  }
}
