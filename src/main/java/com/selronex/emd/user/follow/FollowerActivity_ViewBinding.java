/*
 * Binds FollowerActivity's fragment container by view id, after the toolbar parent binds its own
 * views, and nulls it on unbind before the parent unbinds.
 */
package com.selronex.emd.user.follow;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class FollowerActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private FollowerActivity target;

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'mFlLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FollowerActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlLayout = null;

    super.unbind();
  }
}
